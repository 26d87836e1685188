/*
 * Shows one full-screen image ad passed in the launching intent under "single_ad", and closes at
 * once when there is no ad or its image can't be obtained. onCreate checks the ad with picCheck
 * before it inflates the layout; init then sets up the image loader, the close button and a tap
 * handler on the whole page, and logs a show event through UmEventManager. A tap on the page hands
 * the ad to TjUserClickLogic.downloadManager, gated by NetTools.notConnectDialog.
 */
package com.jalvatro.payzh.table;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalvatro.payzh.conf.BaseConf;
import com.jalvatro.payzh.logic.TjUserClickLogic;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.service.ImageLoader;
import com.jalvatro.payzh.service.UmEventManager;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.DecoderTools;
import com.jalvatro.payzh.utils.NetTools;

import java.io.File;

public class ShowJalvatroTableAd extends Activity{

	
	private TjAtom adAtom;
	
	private ImageLoader loader;
	private Handler loaderHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This must come before setContentView, which is called only in the branch below, once the
		// ad passes its checks.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 

		adAtom = (TjAtom)getIntent().getSerializableExtra("single_ad");
		// The null test comes first, so picCheck never reads a null adAtom.
		if(adAtom != null && picCheck())
		{
			setContentView(AppTools.getLayoutIdByName(ShowJalvatroTableAd.this, "jalvatro_ad_table_image"));
			init();
		}else
		{
			finish();
		}
		
	}
	
	public void init(){
		
		loader = new ImageLoader(loaderHandler,ShowJalvatroTableAd.this);
		loader.setImgViewID("ad_full_screen_loadimage");
		loader.setCache(true);
		ViewGroup vg = (ViewGroup) findViewById(AppTools.getWidgetIdByName(ShowJalvatroTableAd.this, "ad_full_screen_page"));
		View loadImage = vg.findViewById(AppTools.getWidgetIdByName(ShowJalvatroTableAd.this, "ad_full_screen_loadimage"));
		
		// The tag is set before loadBitmap runs on the enclosing page group.
		loadImage.setTag(adAtom.getBigImageUrl());
		loader.loadBitmap(vg);
		
		loader.setDefaultImgName("ic_default");
		
		Button ad_full_screen_close = (Button)findViewById(
				AppTools.getWidgetIdByName(ShowJalvatroTableAd.this, "ad_full_screen_close"));
		
		ad_full_screen_close.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				ShowJalvatroTableAd.this.finish();
			}
		});
		
		RelativeLayout ad_full_screen_page = (RelativeLayout)findViewById(
				AppTools.getWidgetIdByName(ShowJalvatroTableAd.this, "ad_full_screen_page"));
		
		ad_full_screen_page.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// downloadManager runs only when notConnectDialog returns true.
				if(NetTools.notConnectDialog(ShowJalvatroTableAd.this, "网络未连接，请您先联网")){
					(new TjUserClickLogic(ShowJalvatroTableAd.this)).downloadManager(adAtom);
				}

			}
		});
		UmEventManager.adShowEvent(ShowJalvatroTableAd.this, "FullScreen_Image", adAtom.getAppName());
	
	}
	
	public boolean picCheck(){
		
		String localPicPath = BaseConf.SAVE_PATH_PIC_CACHE + DecoderTools.getPicNameFromUrl(adAtom.getBigImageUrl());
		File localPicFile = new File(localPicPath); 
		if(localPicFile.exists()){
			return true;
		}else{
		    return NetTools.isConnect(ShowJalvatroTableAd.this);
		}
	
	}
}
