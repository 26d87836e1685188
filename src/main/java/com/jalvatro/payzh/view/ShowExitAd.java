/*
 * Builds the exit dialog with a list of ads: title, message, one row per ad with icon and app
 * name, and up to three buttons. The Builder stores texts and listeners, and create inflates the
 * layout by resource name, fills it, wires the list and buttons, and returns the dialog without
 * showing it. setButton is shared with the no-ads exit dialog; both use the style named Dialog.
 */
package com.jalvatro.payzh.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.service.ImageLoader;
import com.jalvatro.payzh.utils.AppTools;

import java.util.List;

/**
 * 退出对话框：按列表顺序列出广告（图标和名称），下有退出、返回和更多三个按钮。只通过Builder创建。
 */
public class ShowExitAd extends Dialog {

	public ShowExitAd(Context context, int theme) {
		super(context, theme);
	}

	/** 设置对话框按钮；文字为null时隐藏，空文字时显示布局中的提示文字 */
	static void setButton(Context context, final Dialog dialog, View layout, String name, String text,
			final DialogInterface.OnClickListener listener, final int which) {
		// The button is looked up in the given layout, not the dialog, because create calls this
		// before setContentView.
		Button button = (Button) layout.findViewById(AppTools.getWidgetIdByName(context, name));
		// Buttons never set keep null text, so they are hidden rather than shown blank.
		if (text == null) {
			button.setVisibility(View.GONE);
			return;
		}
		button.setText(text);
		// With no listener the button shows but a tap does nothing, not even dismissing. Any
		// dismissal is up to the listener.
		if (listener != null) {
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The listener receives the dialog and a DialogInterface BUTTON_ constant, as
					// AlertDialog buttons do.
					listener.onClick(dialog, which);
				}
			});
		}
	}

	/**
	 * Setters only store values and return the builder for chaining. Nothing is read until create,
	 * so their order does not matter, and each create makes a fresh dialog from the current
	 * fields.
	 */
	public static class Builder {
		private Context context;
		private List<TjAtom> adAtoms;
		private Handler handler;
		private String title;
		private String message;
		private String positiveButtonText;
		private String neutralButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener neutralButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		private AdapterView.OnItemClickListener onItemClickListener;

		/**
		 * adAtoms may be null, which shows no rows.
		 */
		public Builder(Context context, List<TjAtom> adAtoms, Handler handler) {
			this.context = context;
			this.adAtoms = adAtoms;
			this.handler = handler;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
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

		public Builder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
			this.onItemClickListener = listener;
			return this;
		}

		/**
		 * Title and message are set even when null, which leaves those views empty.
		 */
		public ShowExitAd create() {
			final ShowExitAd dialog = new ShowExitAd(context,
					AppTools.getStyleIdByName(context, "Dialog"));
			View layout = View.inflate(context,
					AppTools.getLayoutIdByName(context, "jalvatro_ad_exit"), null);
			((TextView) layout.findViewById(AppTools.getWidgetIdByName(context, "title")))
					.setText(title);
			((TextView) layout.findViewById(AppTools.getWidgetIdByName(context, "message")))
					.setText(message);
			ListView list = (ListView) layout.findViewById(AppTools.getWidgetIdByName(context,
					"ad_exit_list"));
			// The adapter reads the builder's adAtoms reference directly; the list is not copied,
			// so changes the caller makes to it show up in the rows.
			list.setAdapter(new ExitListAdapter());
			// The position handed to this listener is the index into adAtoms; a null listener
			// leaves rows without a click action.
			list.setOnItemClickListener(onItemClickListener);
			ShowExitAd.setButton(context, dialog, layout, "positiveButton", positiveButtonText,
					positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			ShowExitAd.setButton(context, dialog, layout, "neutralButton", neutralButtonText,
					neutralButtonClickListener, DialogInterface.BUTTON_NEUTRAL);
			ShowExitAd.setButton(context, dialog, layout, "negativeButton", negativeButtonText,
					negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		/** 按列表顺序显示广告，点击位置即列表下标 */
		private class ExitListAdapter extends BaseAdapter {
			public int getCount() {
				return adAtoms == null ? 0 : adAtoms.size();
			}

			/**
			 * Not null-guarded: the list asks only for positions below getCount, which is 0 when
			 * adAtoms is null.
			 */
			public Object getItem(int position) {
				return adAtoms.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is ignored: every row is inflated anew and calls the image loader
				// again, even when scrolling back to it.
				ViewGroup row = (ViewGroup) View.inflate(context,
						AppTools.getLayoutIdByName(context, "jalvatro_ad_exit_item"), null);
				ImageLoader.loadCached(handler, row, "app_list_item_icon",
						adAtoms.get(position).getIconUrl());
				((TextView) row.findViewById(AppTools.getWidgetIdByName(context,
						"app_list_item_name"))).setText(adAtoms.get(position).getAppName());
				return row;
			}
		}
	}
}
