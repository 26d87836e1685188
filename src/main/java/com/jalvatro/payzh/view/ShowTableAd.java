package com.jalvatro.payzh.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvatro.payzh.conf.BaseConf;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.service.ImageLoader;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.DecoderTools;
import com.jalvatro.payzh.utils.NetTools;

import java.io.File;

/**
 * Dialog with an optional ad block (icon and app name) above a title, a message or a custom
 * content view and up to three buttons. It is built only through Builder.
 */
public class ShowTableAd extends Dialog {

	public ShowTableAd(Context context, int theme) {
		super(context, theme);
	}

	public ShowTableAd(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private TjAtom adAtom;
		private String title;
		private String message;
		private String positiveButtonText;
		private String neutralButtonText;
		private String negativeButtonText;
		private View contentView;
		private Handler handler;
		DialogInterface.OnClickListener positiveButtonClickListener;
		DialogInterface.OnClickListener neutralButtonClickListener;
		DialogInterface.OnClickListener negativeButtonClickListener;

		/**
		 * adAtom may be null, in which case create() removes the ad block.
		 */
		public Builder(Context context, TjAtom adAtom, Handler handler) {
			this.context = context;
			this.adAtom = adAtom;
			this.handler = handler;
		}

		/**
		 * Set the Dialog message from String
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 */
		public Builder setMessage(int message) {
			// The cast to String requires an unstyled string resource. A styled one comes back as
			// a Spanned and the cast throws.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set a custom content view for the Dialog.
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 */
		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the positive button text and it's listener
		 */
		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the neutral button resource and it's listener
		 */
		public Builder setNeutralButton(int neutralButtonText,
				DialogInterface.OnClickListener listener) {
			this.neutralButtonText = (String) context.getText(neutralButtonText);
			this.neutralButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the neutral button text and it's listener
		 */
		public Builder setNeutralButton(String neutralButtonText,
				DialogInterface.OnClickListener listener) {
			this.neutralButtonText = neutralButtonText;
			this.neutralButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button resource and it's listener
		 */
		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 */
		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public ShowTableAd create() {
			// The root of "jalvatro_ad_dialog" must be a LinearLayout: the message-removal step
			// casts it to one.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final ShowTableAd dialog = new ShowTableAd(context,
					AppTools.getStyleIdByName(context, "Dialog"));
			View layout = inflater.inflate(
					AppTools.getLayoutIdByName(context, "jalvatro_ad_dialog"),
					null);
			// The ad block is kept only when there is an ad and picCheck passes (icon cached or
			// network up). Otherwise "ad_layout" is removed from the layout.
			if (adAtom != null && picCheck()) {
				ImageLoader loader = new ImageLoader(handler, context);
				loader.setCache(true);
				loader.setImgViewID("app_list_item_icon");
				layout.findViewById(
						AppTools.getWidgetIdByName(context,
								"app_list_item_icon")).setTag(
						adAtom.getIconUrl());
				// While the ad is shown, a tap anywhere on the layout acts as the positive button.
				// Without a positive listener the tap does nothing.
				layout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (positiveButtonClickListener != null) {
							positiveButtonClickListener.onClick(dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					}
				});
				// loadBitmap gets the "app_icon_layout" container inside "ad_layout"; the icon
				// view in it carries the icon URL tag set just above.
				loader.loadBitmap((ViewGroup) layout
						.findViewById(AppTools.getWidgetIdByName(context,
								"ad_layout"))
						.findViewById(AppTools.getWidgetIdByName(context,
								"app_icon_layout")));
				TextView name = (TextView) layout.findViewById(AppTools
						.getWidgetIdByName(context, "ad_dialog_appname"));
				// Concatenating with "" shows a null app name as the text "null" instead of
				// throwing.
				name.setText("" + adAtom.getAppName());
			} else {
				((ViewGroup) layout).removeView(layout.findViewById(AppTools
						.getWidgetIdByName(context, "ad_layout")));
			}

			// set the dialog title
			((TextView) layout.findViewById(AppTools.getWidgetIdByName(context,
					"title"))).setText(title);

			// set the confirm button
			if (positiveButtonText != null) {
				((Button) layout.findViewById(AppTools.getWidgetIdByName(
						context, "positiveButton")))
						.setText(positiveButtonText);
				// A button with text but no listener stays visible and does nothing on tap. A
				// button with null text is hidden with GONE.
				if (positiveButtonClickListener != null) {
					((Button) layout.findViewById(AppTools.getWidgetIdByName(
							context, "positiveButton")))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(
						AppTools.getWidgetIdByName(context, "positiveButton"))
						.setVisibility(View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((Button) layout.findViewById(AppTools.getWidgetIdByName(
						context, "negativeButton")))
						.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					((Button) layout.findViewById(AppTools.getWidgetIdByName(
							context, "negativeButton")))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(
						AppTools.getWidgetIdByName(context, "negativeButton"))
						.setVisibility(View.GONE);
			}

			// set the neutral button
			if (neutralButtonText != null) {
				((Button) layout.findViewById(AppTools.getWidgetIdByName(
						context, "neutralButton")))
						.setText(neutralButtonText);
				if (neutralButtonClickListener != null) {
					((Button) layout.findViewById(AppTools.getWidgetIdByName(
							context, "neutralButton")))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									neutralButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEUTRAL);
								}
							});
				}
			} else {
				// if no neutral button just set the visibility to GONE
				layout.findViewById(
						AppTools.getWidgetIdByName(context, "neutralButton"))
						.setVisibility(View.GONE);
			}

			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(AppTools.getWidgetIdByName(
						context, "message"))).setText(message);
			} else if (contentView != null) {
				// if no message set add the contentView to the dialog body
				LinearLayout content = (LinearLayout) layout.findViewById(AppTools
						.getWidgetIdByName(context, "content"));
				content.removeAllViews();
				content.addView(contentView);
			} else {
				// if no message or contentView set remove the content area from the dialog body
				((LinearLayout) layout).removeView(layout
						.findViewById(AppTools.getWidgetIdByName(context,
								"content")));
			}
			// The layout is attached only after every optional part has been filled in or removed.
			dialog.setContentView(layout);
			return dialog;
		}

		/*
		 * 检查广告包是否有缓存数据，是则返回真，并等待显示广告，若否则查看程序是否联网，是则返回真，等待程序下载数据再显示。
		 * 如没有缓存数据也没有网络则返回假。 其中我们主要对图标文件的资源进行抓取判断操作。
		 */
		public boolean picCheck() {
			// Called only when adAtom is non-null; it reads adAtom without a check. This checks
			// the icon file, not the big image.
			String iconPath = BaseConf.SAVE_PATH_PIC_CACHE
					+ DecoderTools.getPicNameFromUrl(adAtom.getIconUrl());
			File iconPic = new File(iconPath);
			if (iconPic.exists()) {
				return true;
			} else if (NetTools.isConnect(context)) {
				return true;
			} else {
				return false;
			}
		}
	}
}
