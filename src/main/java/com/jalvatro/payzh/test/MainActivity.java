/*
 * Drives JalvatroBaseManager from a test screen. onCreate loads an interstitial, sets a user rate,
 * binds the buttons of the ad_list_item layout, and adds a banner sized 320 by 50
 * density-independent pixels. Each button calls one manager method: showPackage, showBaseAd for
 * the pause, pass or exit phase, showInterstitialAd, showWallList or showWallPointsList, and most
 * of them log what it returns. test builds an ImageLoader by hand for the "image_layout" group.
 */
package com.jalvatro.payzh.test;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalvatro.bubblebear.R;
import com.jalvatro.payzh.model.JalvatroBaseManager;
import com.jalvatro.payzh.model.PhaseType;
import com.jalvatro.payzh.service.ImageLoader;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.LogTools;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity {
    
	private JalvatroBaseManager manager;
	private Handler handler = new Handler();
	private String TAG_LIST = "YOUR_AD_TAG";
	private String TAG_INTERSTITIAL_FULLSCREEN = "YOUR_AD_TAG";
	private String TAG_INTERSTITIAL_WIDGET = "YOUR_AD_TAG";
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.updateOnlineConfig(this);
        setContentView(R.layout.ad_list_item);
        manager = new JalvatroBaseManager(MainActivity.this);
        // The interstitial is requested here in onCreate, before any tap on app_grid_item_layout
        // can call showInterstitialAd.
        manager.loadInterstitialAd();
        
        manager.setUserRate(1.0f);
        // init runs after setContentView, because each findViewById in it looks up a view of
        // ad_list_item and would return null before the layout is set.
        init();
        
            int widthPix = 320;
            int heightPix = 50;
            float density = getResources().getDisplayMetrics().density;
			// Converts dp to pixels, rounded to the nearest pixel. At density 1.5 the width is
			// 320*1.5+0.5=480.5, cast to 480, and the height is 50*1.5+0.5=75.5, cast to 75.
			widthPix = (int)(widthPix*density+0.5f);
			heightPix = (int)(heightPix*density+0.5f);
            
            // addContentView places the banner alongside the layout set earlier rather than
            // replacing it.
            addContentView(manager.getBannerView(), new LinearLayout.LayoutParams(widthPix,heightPix));
    }
    
    public void init(){
            Button app_items_title = (Button)findViewById(R.id.app_title);
            app_items_title.setOnClickListener(new Button.OnClickListener() {			
            	@Override
    			public void onClick(View arg0) {
                    // Here this is the anonymous listener, so LogTools tags the line with a simple
                    // name such as "MainActivity$1", not "MainActivity".
                    LogTools.v(this, "1:" + manager.showPackage());
            	}                                         
            });
    		
            Button app_items_desc= (Button)findViewById(R.id.app_desc);
            app_items_desc.setOnClickListener(new Button.OnClickListener() {	
            	@Override
    			public void onClick(View arg0) {
                    // The result of showBaseAd is joined into the log text, so any return value,
                    // null included, prints as a string.
                    LogTools.v(this, "2:" + manager.showBaseAd(PhaseType.APP_PHASE_PAUSE));
            	}
            	                                         
            });
            
            Button app_items_coin= (Button)findViewById(R.id.app_coin);
            app_items_coin.setOnClickListener(new Button.OnClickListener() {	
            	@Override
    			public void onClick(View arg0) {
                    LogTools.v(this, "3:" + manager.showBaseAd(PhaseType.APP_PHASE_PASS));
            	}
            	                                         
            });
            
            Button wheel_image = (Button)findViewById(R.id.wheel_image);
            wheel_image.setOnClickListener(new Button.OnClickListener() {	
            	@Override
    			public void onClick(View arg0) {
                    LogTools.v(this, "3:" + manager.showBaseAd(PhaseType.APP_PHASE_EXIT));
            	}
            	                                         
            });
            Button app_grid_item_layout = (Button)findViewById(R.id.app_grid_item_layout);
            app_grid_item_layout.setOnClickListener(new Button.OnClickListener() {	
            	@Override
    			public void onClick(View arg0) {
            		manager.showInterstitialAd();
            	}
            	                                         
            });
            
            //积分墙--广告列表
            Button app_icon = (Button)findViewById(R.id.app_icon);
            app_icon.setOnClickListener(new Button.OnClickListener(){
    		      
    			@Override
    			public void onClick(View arg0) {
    		        LogTools.e(this, "Wall0");
    				manager.showWallList();
    			}
            	
            });
            
            //积分墙--需要多少积分
            Button title = (Button)findViewById(R.id.title);
            title.setOnClickListener(new Button.OnClickListener(){
    		      
    			@Override
    			public void onClick(View arg0) {
    		        LogTools.e(this, "Point0");
    				manager.showWallPointsList();
    			}
            	
            });
    }
    
    public void test(){
    	ImageLoader image1 = new ImageLoader(handler,MainActivity.this);
        image1.setSampleSize(1);
        ViewGroup vg = (ViewGroup) findViewById(AppTools.getWidgetIdByName(MainActivity.this, "image_layout"));
        // The view id is set before loadBitmap, the same order used in ShowJalvatroTableAd.init.
        image1.setImgViewID("test_image_load");
        image1.loadBitmap(vg);
    }
}
