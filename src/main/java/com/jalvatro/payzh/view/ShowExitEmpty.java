/*
 * Builds the exit dialog used when there are no ads: a title and two buttons, neutral and
 * negative, on the layout named jalvatro_ad_exit_empty with the style named Dialog. The Builder
 * stores values; create inflates and fills the layout, wires the buttons through
 * ShowExitAd.setButton and returns the dialog unshown.
 */
package com.jalvatro.payzh.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.jalvatro.payzh.utils.AppTools;

/**
 * 没有广告的退出对话框：退出和返回两个按钮。只通过Builder创建。
 */
public class ShowExitEmpty extends Dialog {

	public ShowExitEmpty(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String neutralButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener neutralButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		/**
		 * The handler argument is not stored; the signature matches ShowExitAd.Builder's.
		 */
		public Builder(Context context, Handler handler) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
			this.neutralButtonText = text;
			this.neutralButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = text;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public ShowExitEmpty create() {
			// No positive button or message is looked up here, only the title and two buttons.
			final ShowExitEmpty dialog = new ShowExitEmpty(context,
					AppTools.getStyleIdByName(context, "Dialog"));
			View layout = View.inflate(context,
					AppTools.getLayoutIdByName(context, "jalvatro_ad_exit_empty"), null);
			((TextView) layout.findViewById(AppTools.getWidgetIdByName(context, "title")))
					.setText(title);
			// A button whose text was never set stays hidden, because setButton hides on null
			// text. One with text but no listener shows, but does nothing on tap.
			ShowExitAd.setButton(context, dialog, layout, "neutralButton", neutralButtonText,
					neutralButtonClickListener, DialogInterface.BUTTON_NEUTRAL);
			ShowExitAd.setButton(context, dialog, layout, "negativeButton", negativeButtonText,
					negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
