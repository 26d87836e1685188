package com.jalvatro.bubblebear.promo.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.jalvatro.bubblebear.promo.CpFailureListener;
import com.jalvatro.bubblebear.promo.CpFinishListener;
import com.jalvatro.bubblebear.promo.CpManager;
import com.jalvatro.bubblebear.promo.util.BundleKeys;

/**
 * The host's part, as a game calls the cross-promotion SDK: set up, then show one ad.
 */
public class CpExampleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CpManager cp = CpManager.getInstance();
		cp.setProxy(this);

		Bundle ids = new Bundle();
		ids.putString(BundleKeys.Y_ID, "example-y-id");
		ids.putString(BundleKeys.CHL_ID, "example-channel");
		ids.putString(BundleKeys.APPLICATION_NAME, "BubbleBear");
		cp.initData(ids);

		cp.initCp(this);
		cp.setCpPosition(this, 20, 40);
		cp.setOnFinishShowCpReceiver(this, new CpFinishListener() {
			public void onFinish() {
				Log.i("CpExample", "show finished");
			}
		});
		cp.OnFailureShowCpReceiver(this, new CpFailureListener() {
			public void onFailure() {
				Log.i("CpExample", "no ad shown");
			}
		});

		Bundle show = new Bundle();
		// The type goes under the key proShowCp reads (empty).
		show.putInt("", CpManager.CP_WINDOW_NOT_FULL);
		cp.proShowCp(show);
	}
}
