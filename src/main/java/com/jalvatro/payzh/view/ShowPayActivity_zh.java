/*
 * Runs a full-screen coin shop for a Unity game and adds coins through
 * JalvatroBaseManager.addUserPoints. onCreate sets up the layout, the JPay SDK, Umeng sharing and
 * a package-install receiver, then posts init so the buttons are wired after the content view
 * exists. A pack button stores its code in payCode and starts a JPay charge, and mChargeResultCb
 * reads payCode back to choose how many coins to add. Share buttons post to WeChat or its friends
 * circle under a daily count kept by ShareNumTools and add a fixed bonus on success. onDestroy
 * unregisters the receiver and sends the final balance to the Unity object named in preferences.
 */
package com.jalvatro.payzh.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvatro.payzh.model.JalvatroBaseManager;
import com.jalvatro.payzh.model.TjPayDataItem;
import com.jalvatro.payzh.service.InstalledReceiver;
import com.jalvatro.payzh.service.OnPointsAwardListener;
import com.jalvatro.payzh.service.OnUpdatePointsAwardListListener;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.IoTools;
import com.jalvatro.payzh.utils.ShareNumTools;
import com.jpay.sdk.JPay;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.media.WeiXinShareContent;
import com.umeng.socialize.sso.UMSsoHandler;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class ShowPayActivity_zh extends Activity {
	/**
	 * Set to this in onCreate and used as the Activity for share calls and their toasts; it points
	 * at the most recently created instance.
	 */
	public static ShowPayActivity_zh activity;
	private RelativeLayout root;// 根视图

	/**
	 * Static listener that updatePointsList calls after install awards; if nothing has set it, the
	 * call throws and updatePointsList catches it.
	 */
	public static OnUpdatePointsAwardListListener onUpdatePointsAwardListListener;

	private List<TjPayDataItem> adItems; // 插页广告列表
	private String CID = "YOUR_JPAY_CID";// 厅门户号
	private String VCode = "YOUR_JPAY_VCODE";// 厅门核验证码
	/**
	 * Code of the pack last clicked; mChargeResultCb compares it with the three pack codes, so
	 * each click handler sets it before starting the charge.
	 */
	private String payCode="";
	private String payCode1="com.jalvatro.bubblebear01";
	private String payCode2="com.jalvatro.bubblebear02";
	private String payCode3="com.jalvatro.bubblebear03";

	/**
	 * Coins per pack, paired by number: table1 adds 2500, table2 adds 750, table3 adds 100. The
	 * matching names are passed to charge as the item name.
	 */
	private int integralMode1=2500;//充值包模式1积分
	private String integralModeName1="2500金币包";
	private int integralMode2=750;//充值包模式2积分
	private String integralModeName2="750金币包";
	private int integralMode3=100;//充值包模式3积分
	private String integralModeName3="100金币包";
	private JalvatroBaseManager jalvatro;

	private Context context;

	/** 显示进度条 */
	private ProgressDialog mProgressDialog;
	private RelativeLayout layout;

	private InstalledReceiver installedReceiver;

	private String Weixinappid="YOUR_WEIXIN_APP_ID";
	private UMSocialService mController;
	private String UnityObjectName;

	private ShareNumTools shareNumTools;
	/**
	 * Coins added after a successful share to a chat (weixin) or to the friends circle
	 * (pengyouquan).
	 */
	private int intWeiXinShareMode=100;//微信分享系数
	private int intPengYouQuanShareMode=100;//朋友圈分享系数
	private int mProductNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		jalvatro=new JalvatroBaseManager(this);
		// Cast from the serializable extra "ad_list"; it is null when the starting intent carries
		// no such extra.
		adItems=(List<TjPayDataItem>) getIntent().getSerializableExtra("ad_list");
		Log.v("","showPayact_zh:02");
		root = (RelativeLayout) View.inflate(this, AppTools
				.getLayoutIdByName(this, "dodingpaygold1_zh"), null);
		activity=this;
		jalvatro=new JalvatroBaseManager(this);
		Log.v("","showPayact_zh:03");
		setContentView(AppTools
				.getLayoutIdByName(this, "dodingpaygold1_zh"));//调用布局文件

		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		Log.v("","showPayact_zh:09");
		// A zero delay still runs init on the main looper after onCreate returns, when the views
		// set by setContentView above already exist.
		handlerInit.postDelayed(runnableInit, 0);//初始化窗口

		context=this;
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
		Log.v("","showPayact_zh:10");
		// Every charge later passes the same CID and VCode, so the SDK is set up here before any
		// pack can be clicked.
		JPay.getInstance().init(this, CID, VCode, "YOUR_JPAY_APP_ID",
				"YOUR_JPAY_CHANNEL_ID");
		Log.v("","showPayact_zh:12");
		mController =UMServiceFactory.getUMSocialService("com.jalvatro.popstar",RequestType.SOCIAL);
		Log.v("","showPayact_zh:13");
		// configSso uses mController, so it must come after the social service is fetched above.
		configSso();
		Log.v("","showPayact_zh:14");
		shareNumTools = new ShareNumTools(context);

		// The success banner starts hidden; ShowBuySuccess shows it and the runnable below hides
		// it again.
		findViewById(AppTools.getWidgetIdByName(context, "buysuccess")).setVisibility(View.GONE);//隐藏buysuccess窗口
		// handler and runnable must exist before ShowBuySuccess can run, since it posts runnable
		// on handler.
		handler = new Handler();//初始化handler
		runnable =new Runnable(){// 初始化runnable
			@Override
			public void run(){
				findViewById(
						AppTools.getWidgetIdByName(context, "buysuccess"))
						.setVisibility(View.GONE);
			}
		};
		jalvatro.initUserPoints();
		// Creates installedReceiver, so it must run before the listener is attached below.
		registerInstallReceiver();//注册广播监听安装应用后赠送金币
		try{
			// Each award adds the given coins, shows a toast and tells the static listener to
			// refresh its list.
			installedReceiver.setOnPointsAwardListener(new OnPointsAwardListener() {
				@Override
				public void receivePoints(int integer) {
					Log.v("","StartShowJalvatroPay13:"+jalvatro.getUserPoints());
					jalvatro.addUserPoints(integer);
					// 通知用户获得推荐赠送积分
					Toast.makeText(
							context, "获得"+integer+"个金币。",
							Toast.LENGTH_SHORT).show();
					updatePointsList();
					Log.v("","StartShowJalvatroPay14:"+jalvatro.getUserPoints());					
				}
			});
		}
		catch (Exception e) {
			Log.v("","installedReceiver222:"+e.getMessage());  
		}
		// The Unity object name read here is the target of the balance message sent in onDestroy.
		UnityObjectName=IoTools.getStringInPreferences("UnityObjectName", context);
		Log.v("","showPayact_zh:01"+UnityObjectName);	
		
	}
	
	
	
	/**
	 * Wires the close button and six table views; it runs through runnableInit once the layout is
	 * on screen.
	 */
	private void init() {// 初始化

		Button closeButton = (Button) findViewById(AppTools.getWidgetIdByName(
				this, "close"));
		
		closeButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		RelativeLayout bugButton1 = (RelativeLayout) findViewById(AppTools.getWidgetIdByName(
				this, "table1"));
		bugButton1.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Log.v("","Onclick:table1");
				// payCode must be set before the charge so the shared callback knows which pack to
				// credit.
				payCode=payCode1;
				payMode1("");
			}
		});		
		RelativeLayout bugButton2 = (RelativeLayout) findViewById(AppTools.getWidgetIdByName(
				this, "table2"));
		bugButton2.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Log.v("","Onclick:table2");
				payCode=payCode2;
				payMode2("");
			}
		});		
		RelativeLayout bugButton3 = (RelativeLayout) findViewById(AppTools.getWidgetIdByName(
				this, "table3"));
		bugButton3.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Log.v("","Onclick:table3");
				payCode=payCode3;
				payMode3("");
			}
		});		
		RelativeLayout bugButton4 = (RelativeLayout) findViewById(AppTools.getWidgetIdByName(
				this, "table4"));
		bugButton4.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Log.v("","Onclick:table4");
				jalvatro.showWallPointsList();
			}
		});		
		RelativeLayout bugButton5 = (RelativeLayout) findViewById(AppTools.getWidgetIdByName(
				this, "table5"));
		bugButton5.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Log.v("","Onclick:table5");
				// Shares only while checkShareNum allows the "pengyouquan" key; otherwise the user
				// is told the day's shares are used up.
				if(shareNumTools.checkShareNum("pengyouquan")){
					try{
						Log.v("","Onclick:table5-1");
						// Fills share content and registers both WeChat platforms before each
						// share.
						addWXPlatform();
						Log.v("","Onclick:table5-2");
						mController.directShare(activity,
								SHARE_MEDIA.WEIXIN_CIRCLE,
								new SnsPostListener(){
									@Override
									public void onStart() {
										Toast.makeText(activity, "分享开始", Toast.LENGTH_SHORT)
												.show();
									}
									@Override
									public void onComplete(SHARE_MEDIA platform, int eCode,
														   SocializeEntity entity) {
										if (eCode == 200) {
											Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
											ShowBuySuccess();//显示开通成功窗口									
											// Only eCode 200 shows the banner and adds
											// intPengYouQuanShareMode coins, 100 with the current
											// value.
											jalvatro.addUserPoints(intPengYouQuanShareMode);							
											Toast.makeText(context, "获得"+intPengYouQuanShareMode+"个金币。", Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
										}
									}
								});						
						Log.v("","Onclick:table5-3");
						// The count is raised once directShare returns, before onComplete reports,
						// so a failed share also uses a slot. An exception above skips this line.
						shareNumTools.AddShareNum("pengyouquan");
					}
					catch (Exception e) {
						Log.v("","shareError5-1:"+e.getMessage()); 
					}
				}
				else{
					Toast.makeText(activity, "当日分享次数已满，明天在分享吧！", Toast.LENGTH_SHORT).show();
				}				
			}
		});		
		RelativeLayout bugButton6 = (RelativeLayout) findViewById(AppTools.getWidgetIdByName(
				this, "table6"));
		bugButton6.setOnClickListener(new android.view.View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Log.v("","Onclick:table6");
				// The chat share uses its own "weixin" counter, separate from the friends circle
				// counter.
				if(shareNumTools.checkShareNum("weixin")){
					Log.v("","ShareNumTest:int");
					try{
						addWXPlatform();
						mController.postShare(activity,
								SHARE_MEDIA.WEIXIN,
								new SnsPostListener(){
									@Override
									public void onStart() {
										Toast.makeText(activity, "开始分享.",
												Toast.LENGTH_SHORT).show();
									}
									@Override
									public void onComplete(SHARE_MEDIA platform, int eCode,
														   SocializeEntity entity) {
										if (eCode == 200) {
											ShowBuySuccess();//显示开通成功窗口									
											jalvatro.addUserPoints(intWeiXinShareMode);							
											Toast.makeText(context, "分享成功,获得"+intWeiXinShareMode+"个金币。", Toast.LENGTH_SHORT).show();
										} else {
											String eMsg = "";
											// Only -101 gets an extra text; any other non-200 code
											// shows just the number.
											if (eCode == -101) {
												eMsg = "没有授权";
											}
											Toast.makeText(
													activity,
													"分享失败[" + eCode + "] " + eMsg,
													Toast.LENGTH_SHORT).show();
										}
									}
								}

						);	
						// As with the circle share, the count rises when postShare returns,
						// whatever the outcome.
						shareNumTools.AddShareNum("weixin");
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				else{
					Toast.makeText(activity, "当日分享次数已满，明天在分享吧！", Toast.LENGTH_SHORT).show();
				}				
			}
		});		

		Log.v("","endInti");
	}
	/**
	 * Created as a field, so it binds to the thread that constructs the activity, the main thread.
	 */
	Handler handlerInit=new Handler();
	Runnable runnableInit=new Runnable(){
		public void run(){
			init();
		}
	};

	/** 隐藏进度条 */
	public void dismissProgressDialog() {
		Log.v("","ProgressDialog:1");
		if (mProgressDialog != null&&mProgressDialog.isShowing())
			mProgressDialog.dismiss();
		Log.v("","ProgressDialog:1");
	}

	/**
	 * Shared by all three payModeN calls, so it uses the payCode field to tell packs apart.
	 */
	JPay.IChargeResult mChargeResultCb = new JPay.IChargeResult() {
		@Override
		public void onChargeResult(int retCode, String retMsg) {
			// Example: after a table2 click payCode equals payCode2, so retCode 0 shows the
			// banner, adds 750 coins and shows "获得750个金币。".
			if (retCode == 0) { // 充值成功

				if(payCode.equals(payCode1)){
					ShowBuySuccess();
					jalvatro.addUserPoints(integralMode1);
					Toast.makeText(
							context, "获得"+integralMode1+"个金币。",
							Toast.LENGTH_SHORT).show();					
				}
				else{
					if(payCode.equals(payCode2)){
						ShowBuySuccess();
						jalvatro.addUserPoints(integralMode2);
						Toast.makeText(
								context, "获得"+integralMode2+"个金币。",
								Toast.LENGTH_SHORT).show();							
					}
					else{
						// If payCode matches none of the three, as with its initial empty value, a
						// success credits nothing.
						if(payCode.equals(payCode3)){
							ShowBuySuccess();
							jalvatro.addUserPoints(integralMode3);
							Toast.makeText(
									context, "获得"+integralMode3+"个金币。",
									Toast.LENGTH_SHORT).show();								
						}
					}
				}				
			} else {
				// Any nonzero retCode is logged and reported as a failure; no coins are added.
				Log.v("runtime","retCode:"+retCode);	
				Toast.makeText(context, "非常遗憾，领取失败！",
						Toast.LENGTH_SHORT).show();
			}
		}
	};


	/**
	 * Applies the same code-to-coins mapping as mChargeResultCb, but from its argument rather than
	 * payCode, and logs the balance before and after.
	 */
	public void payCodeSucceed(String paycode){
		Log.v("","StartShowJalvatroPay11:"+jalvatro.getUserPoints());
		if(paycode.equals(payCode1)){
			ShowBuySuccess();
			jalvatro.addUserPoints(integralMode1);
			Toast.makeText(
					context, "获得"+integralMode1+"个金币。",
					Toast.LENGTH_SHORT).show();					
		}
		else{
			if(paycode.equals(payCode2)){
				ShowBuySuccess();
				jalvatro.addUserPoints(integralMode2);
				Toast.makeText(
						context, "获得"+integralMode2+"个金币。",
						Toast.LENGTH_SHORT).show();							
			}
			else{
				if(paycode.equals(payCode3)){
					ShowBuySuccess();
					jalvatro.addUserPoints(integralMode3);
					Toast.makeText(
							context, "获得"+integralMode3+"个金币。",
							Toast.LENGTH_SHORT).show();								
				}
			}
		}		
		Log.v("","StartShowJalvatroPay12:"+jalvatro.getUserPoints());		
	}	

	/**
	 * Public and run through runOnUiThread, so it may be called off the UI thread; exceptions
	 * thrown by charge are logged, not rethrown.
	 */
	public void payMode1(final String name) {
		Log.v("","onclick:table1_1");
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				try{
					Log.v("","onclick:table1_2");
					// The amount string differs per pack ("1500", "600", "100") and goes to the
					// SDK unchanged.
					JPay.getInstance().charge(CID, VCode, "1500", "", "",
							integralModeName1, "七彩祖玛传奇", mChargeResultCb);
					Log.v("","onclick:table1_3");
				}
				catch (Exception e) {
					Log.v("","onclick:table1_4");
					e.printStackTrace();
					Log.v("","onclick:table1_4"+e.getMessage());
				}
			}
		});
	}
	public void payMode2(final String name) {
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				try{
					JPay.getInstance().charge(CID, VCode, "600", "", "",
							integralModeName2, "七彩祖玛传奇", mChargeResultCb);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	public void payMode3(final String name) {
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				try {
					JPay.getInstance().charge(CID, VCode, "100", "", "",
							integralModeName3, "七彩祖玛传奇", mChargeResultCb);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}	
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// The receiver is unregistered only if registerInstallReceiver created it.
		super.onDestroy();
		try{
			Log.v("","StartShowJalvatroPay7:"+UnityObjectName);
			Log.v("","StartShowJalvatroPay8:"+jalvatro.getUserPoints());
			if(installedReceiver!=null){
				Log.v("","installedReceiver:6");
				context.unregisterReceiver(installedReceiver);	
			}
			// Sends the balance as a decimal string to the method "GetCoin" on the object named in
			// preferences.
			UnityPlayer.UnitySendMessage(
					UnityObjectName, "GetCoin", jalvatro.getUserPoints()+"");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// Outside the try, so the flag is saved even if unregistering or the Unity message fails.
		IoTools.saveStringInPreferences("OpenPay", "true", context);
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}	
	/**
	 * 添加微信平台分享
	 */

	private void addWXPlatform() {
		Log.v("","weixin_test1");
		String appId =Weixinappid;
		String contentUrl ="http://apps.example/images/game/ninegame20140622.apk";
		mController.getConfig().supportWXPlatform(activity,
				appId,contentUrl
		).setWXTitle("友盟社会化组件还不错-WXHandler...");
		UMImage mUMImgBitmap = new UMImage(activity,"http://www.umeng.com/images/pic/banner_module_social.png");
		UMusic uMusic = new UMusic("http://sns.whalecloud.com/test_music.mp3");
		uMusic.setAuthor("sample_author");
		uMusic.setTitle("天籁之音");
		uMusic.setThumb(mUMImgBitmap);
		UMVideo umVedio = new UMVideo("http://v.youku.com/v_show/id_XNTc0ODM4OTM2.html");
		umVedio.setTitle("友盟社会化组件视频");
		umVedio.setThumb(mUMImgBitmap);
		mController.setShareContent("友盟社会化组件还不错，让移动应用快速整合社交分享功能。www.umeng.com/social");
		// An empty array from getShareContent would throw here, inside the click handler's try,
		// which logs it and skips the share and the count.
		UMImage ShareImgBitmap = new UMImage(activity,jalvatro.getShareContent()[0].getPic_url());
		String shareContent=jalvatro.getShareContent()[0].getTitle();
		String targetUrl=jalvatro.getShareContent()[0].getUrl();
		String titleString=jalvatro.getShareContent()[0].getContent();
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareContent);
		weixinContent.setTitle(titleString);
		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setShareImage(ShareImgBitmap);
		// WeChat and circle content are set as separate media objects, so each platform gets its
		// own copy.
		mController.setShareMedia(weixinContent);

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTargetUrl(targetUrl);
		circleMedia.setShareContent(shareContent);
		circleMedia.setTitle(titleString);
		circleMedia.setShareImage(ShareImgBitmap);
		mController.setShareMedia(circleMedia);
		mController.getConfig().supportWXCirclePlatform(activity,
				appId,
				contentUrl).setCircleTitle("精品游戏推荐");
		// The registered listener does nothing; results are handled by the listeners passed to
		// each share call.
		mController.getConfig().registerListener(new SnsPostListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 根据不同的平台设置不同的分享内容
	 */
	private void configSso() {
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent("水果传奇，让您置身于绚丽鲜美的神奇世界，疯狂宣泄！");
		weixinContent.setTitle("#水果传奇#，亮瞎你的眼，跟我来吧，金币、道具等你拿！");
		weixinContent.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.jalvatro.fruitlegend");
		weixinContent.setShareImage(new UMImage(activity, "http://apps.example/images/game/FL750x560.jpg"));
		mController.setShareMedia(weixinContent);

		Log.v("","configSso:5");
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.jalvatro.fruitlegend");
		circleMedia.setShareContent("水果传奇，让您置身于绚丽鲜美的神奇世界，疯狂宣泄！");
		circleMedia.setTitle("#水果传奇#，亮瞎你的眼，跟我来吧，金币、道具等你拿！");
		circleMedia.setShareImage(new UMImage(activity, "http://apps.example/images/game/FL750x560.jpg"));
		mController.setShareMedia(circleMedia);
	}

	/**
	 * Sets the platform order in the share panel: WeChat, friends circle, QQ, Tencent, QZone, SMS.
	 */
	private void setPlatformOrder() {// 设置分享平台的排列顺序
		mController.getConfig().setPlatformOrder(
				SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QQ,
				SHARE_MEDIA.TENCENT,
				SHARE_MEDIA.QZONE,
				SHARE_MEDIA.SMS);
	}
	private Handler handler;
	private Runnable runnable;
	/**
	 * Shows the banner, then hides it after 1000 ms; each success posts another hide, and any
	 * posted hide may close a later banner.
	 */
	private void ShowBuySuccess(){
		findViewById(
				AppTools.getWidgetIdByName(context,"buysuccess"))
				.setVisibility(View.VISIBLE);//显示开通成功窗口
		handler.postDelayed(runnable, 1000);
	}

	/**
	 * 注册广播接收者监听应用安装事件
	 */
	public void registerInstallReceiver(){
		installedReceiver=new InstalledReceiver(context);
		IntentFilter filter=new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		context.registerReceiver(installedReceiver,filter);
		Log.v("","installedReceiver:7");
	}
	/**
	 * Any exception from the listener, including a null listener, is printed and ignored.
	 */
	public void updatePointsList(){
		try{
			onUpdatePointsAwardListListener.updatePointsList();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

}
