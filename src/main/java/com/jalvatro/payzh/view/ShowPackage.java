/*
 * Offers one of three gift packages, picked by the "PayFlag" integer in preferences, which sets
 * the image, charge code, charge value and reward list. Tapping the title image calls payMode,
 * which starts a charge on the UI thread with mChargeResultCb as the callback. On success the
 * callback matches PayCode against the three codes, moves PayFlag forward (0 to 1, 1 to 2), sends
 * ToolList to the Unity object named in preferences through "GetPackageResult", and finishes.
 * onDestroy marks "OpenPackage" as "true" in preferences.
 */
package com.jalvatro.payzh.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.IoTools;
import com.jpay.sdk.JPay;
import com.unity3d.player.UnityPlayer;

public class ShowPackage extends Activity {
	private Context context;
	/**
	 * CID and VCode are passed both to SDK init and to every charge call.
	 */
	private String CID = "YOUR_JPAY_CID"; // 计费点ID
	private String VCode = "YOUR_JPAY_VCODE"; // 密钥
	private String PayCode = "";
	private String PayCode1 = "com.jalvatro.bubblebear04";
	private String PayCode2 = "com.jalvatro.bubblebear05";
	private String PayCode3 = "com.jalvatro.bubblebear06";
	/**
	 * Six comma-separated numbers, chosen per package, that are forwarded to Unity unchanged.
	 */
	private String ToolList;
	private String UnityObjectName;
	private String ToolName;
	private String ToolDec;

	/**
	 * This is the third argument to charge, replaced in onCreate by the value for the chosen
	 * package.
	 */
	private String integralMode = "0"; // 计费计点
	private String integralMode1 = "2000";
	private String integralMode2 = "1000";
	private String integralMode3 = "3000";
	private int mProductNum = 1;

	private TextView textView;
	private ProgressDialog mProgressDialog;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("", "showPackage:1");
		// 全屏模式
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		// This call comes after both requestWindowFeature calls, as Android requires.
		setContentView(AppTools.getLayoutIdByName(this, "jalvatro_package"));

		// Kept so the anonymous callback can show toasts and write preferences, and so onDestroy
		// can write them too.
		context = this;
		// 初始化计费SDK
		JPay.getInstance().init(this, CID, VCode, "YOUR_JPAY_APP_KEY",
				"YOUR_JPAY_APP_ID");
		// 获取Unity对象名
		UnityObjectName = IoTools.getStringInPreferences("UnityObjectName",
				context);

		String BgImg = null;
		// For example, PayFlag 1 selects packagecw, code bubblebear05 and charge value 1000. A
		// value outside 0 to 2 matches no case and leaves the fields at their initial values.
		int payFlag = IoTools.getIntegerInPreferences("PayFlag", context);
		switch (payFlag) {
		case 0:
			BgImg = "packagexs";
			PayCode = PayCode1;
			integralMode = integralMode1;
			ToolList = "4,4,4,4,4,30000";
			ToolName = "登录礼包";
			ToolDec = "七彩祖玛传奇";
			break;
		case 1:
			BgImg = "packagecw";
			PayCode = PayCode2;
			integralMode = integralMode2;
			ToolList = "2,2,2,2,2,3000";
			ToolName = "畅玩礼包";
			ToolDec = "七彩祖玛传奇";
			break;
		case 2:
			BgImg = "packagetg";
			PayCode = PayCode3;
			integralMode = integralMode3;
			ToolList = "10,10,10,10,10,15000";
			ToolName = "通关礼包";
			ToolDec = "七彩祖玛传奇";
			break;
		}

		textView = new TextView(this);
		textView = (TextView) findViewById(AppTools.getWidgetIdByName(this,
				"title"));
		Drawable drawable = getResources().getDrawable(
				AppTools.getDrawableIdByName(this, BgImg));
		textView.setBackground(drawable);
		// Any exception thrown while starting the charge is printed, and the screen stays open.
		textView.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				try {
					Log.v("", "showPackage:5-0");
					payMode(PayCode, ToolName, ToolDec);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		Button close = (Button) findViewById(AppTools.getWidgetIdByName(this,
				"close"));
		close.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Log.v("", "close1");
				finish();
			}
		});

	}

	public void dismissProgressDialog() {
		Log.v("", "ProgressDialog:1");
		// A dialog that is null or not showing is left alone, so repeated calls do nothing.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		Log.v("", "ProgressDialog:1");
	}

	// 计费回调
	JPay.IChargeResult mChargeResultCb = new JPay.IChargeResult() {
		@Override
		public void onChargeResult(int retCode, String retMsg) {
			// retCode计费结果代码 0为计费成功， 其他为计费失败
			if (retCode == 0) {
				Log.v("zuma", "showJalvatroPackage:1" + UnityObjectName);
				// This compares the field set in onCreate, not the code passed to payMode, so the
				// branch follows the PayFlag read when the screen opened. A code that matches none
				// of the three does nothing, even on success.
				if (PayCode.equals(PayCode1)) {
					Log.v("zuma", "showPackage:5-1" + PayCode);
					Toast.makeText(context, "恭喜您领取成功，开始尽情游戏吧！", Toast.LENGTH_SHORT)
							.show();
					// Saving 1 here makes the next opening offer the second package.
					IoTools.saveIntegerInPreferences("PayFlag", 1, context);
					// 调用静态方法通知Unity：礼包购买结果
					UnityPlayer.UnitySendMessage(UnityObjectName,
							"GetPackageResult", ToolList);
					finish();
				} else if (PayCode.equals(PayCode2)) {
					Log.v("zuma", "showPackage:5-2" + PayCode);
					Toast.makeText(context, "恭喜您领取成功，开始尽情游戏吧！", Toast.LENGTH_SHORT)
							.show();
					IoTools.saveIntegerInPreferences("PayFlag", 2, context);
					// 调用静态方法通知Unity：礼包购买结果
					UnityPlayer.UnitySendMessage(UnityObjectName,
							"GetPackageResult", ToolList);
					finish();
				} else if (PayCode.equals(PayCode3)) {
					// PayFlag is not written in this branch, so it stays 2 and later openings keep
					// offering this package.
					Log.v("zuma", "showPackage:5-3" + PayCode);
					Toast.makeText(context, "恭喜您领取成功，开始尽情游戏吧！", Toast.LENGTH_SHORT)
							.show();
					// 调用静态方法通知Unity：礼包购买结果
					UnityPlayer.UnitySendMessage(UnityObjectName,
							"GetPackageResult", ToolList);
					finish();
				}
			} else {
				// On failure the code is logged, a toast is shown and the screen stays open, so
				// the user can tap again.
				Log.v("runtime", "retCode:" + retCode);
				Toast.makeText(context, "非常遗憾，领取失败！", Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	/**
	 * Same success handling as the callback, but it is keyed on the argument and toasts ToolDec
	 * instead of the fixed success text.
	 */
	public void payCodeSucceed(String paycode) {

		Log.v("zuma", "showJalvatroPackage1:" + UnityObjectName);
		if (paycode.equals(PayCode1)) {
			Log.v("zuma", "showPackage:5-1" + paycode);
			Toast.makeText(context, ToolDec, Toast.LENGTH_SHORT).show();
			IoTools.saveIntegerInPreferences("PayFlag", 1, context);
			// 调用静态方法通知Unity：礼包购买结果
			UnityPlayer.UnitySendMessage(UnityObjectName, "GetPackageResult",
					ToolList);
			finish();
		} else if (paycode.equals(PayCode2)) {
			Log.v("zuma", "showPackage:5-2" + paycode);
			Toast.makeText(context, ToolDec, Toast.LENGTH_SHORT).show();
			IoTools.saveIntegerInPreferences("PayFlag", 2, context);
			// 调用静态方法通知Unity：礼包购买结果
			UnityPlayer.UnitySendMessage(UnityObjectName, "GetPackageResult",
					ToolList);
			finish();
		} else if (paycode.equals(PayCode3)) {
			Log.v("zuma", "showPackage:5-3" + paycode);
			Toast.makeText(context, ToolDec, Toast.LENGTH_SHORT).show();
			// 调用静态方法通知Unity：礼包购买结果
			UnityPlayer.UnitySendMessage(UnityObjectName, "GetPackageResult",
					ToolList);
			finish();
		}

	}

	// 计费接口调用
	public void payMode(final String paycode, final String toolName,
			String toolDec) {
		Log.v("", "showPackage:7");
		// The Runnable can capture only final locals, and toolDec is not declared final, hence
		// these copies.
		final String toolName1 = toolName;
		final String toolDec1 = toolDec;

		// From the click handler this is already the UI thread, so the charge starts immediately.
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					Log.v("", "showPackage:8");
					// The charge value comes from the integralMode field, not from the paycode
					// argument.
					JPay.getInstance().charge(CID, VCode, integralMode, "",
							"", toolName1, toolDec1, mChargeResultCb);
					Log.v("", "showPackage:9");
				} catch (Exception e) {
					Log.v("", "showPackage:10");
					e.printStackTrace();
					Log.v("", "showPackage:11" + e.getMessage());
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
		// This is written before super.onDestroy, whether the activity closes by payment or by the
		// close button.
		IoTools.saveStringInPreferences("OpenPackage", "true", context);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
