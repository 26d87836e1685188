/*
 * Loads stored pay data from AdDbo, converts it into TjPayDataItem objects and writes one verbose
 * log entry per item; startQuietdown has no other effect.
 */
package com.jalvatro.payzh.logic;

import android.content.Context;

import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.model.TjPayDataItem;
import com.jalvatro.payzh.utils.LogTools;

import java.util.List;

public class PayLogic {
	private Context context;
	private AdDbo dbo;

	public PayLogic(Context context) {
		this.context = context;
		dbo = new AdDbo(context);
	}
	
	public void startQuietdown(){
		List<TjPayDataItem> payData = dbo.getPayDataToItem(dbo.getPayData()); 
		LogTools.v(this, "Quiet:");
		for(int i=0;i<payData.size();i++){
			  LogTools.v(this, "Quiet1");
					
		}
		
		
	}

}
