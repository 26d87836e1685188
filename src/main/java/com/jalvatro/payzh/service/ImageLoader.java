/*
 * Each load runs on a new thread: getBitmap tries the cached file when caching is on, otherwise
 * downloads and, with caching on, saves the download. The result is posted through the handler,
 * whose looper decides the thread that touches the view, and a null bitmap falls back to the
 * default drawable when one is set. The view name, cache flag and default must be set before
 * loadBitmap; loadCached does all of this in one call.
 */
package com.jalvatro.payzh.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvatro.payzh.conf.BaseConf;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.DecoderTools;
import com.jalvatro.payzh.utils.IoTools;

import java.io.File;

/**
 * 异步图片加载：视图的tag为图片地址，先读图片缓存，没有时下载；结果经handler在主线程设置到视图
 */
public class ImageLoader {
	private Handler handler;
	private Context context;
	private String imgViewID;
	private String defaultImgName;
	private boolean isCache = false;
	private int sampleSize = 1;

	public ImageLoader(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	/** 要加载图片的视图名称 */
	public void setImgViewID(String imgViewID) {
		this.imgViewID = imgViewID;
	}

	/** 没有图片时显示的drawable名称 */
	public void setDefaultImgName(String defaultImgName) {
		this.defaultImgName = defaultImgName;
	}

	/** 是否使用并写入图片缓存 */
	public void setCache(boolean isCache) {
		this.isCache = isCache;
	}

	public void setSampleSize(int sampleSize) {
		this.sampleSize = sampleSize;
	}

	/** 倒影效果；调用方只关闭它，故不绘制倒影 */
	public void setAddInverse(boolean isAddInverse) {
	}

	/** 图片地址对应的缓存文件路径 */
	private static String getCachePath(String url) {
		return BaseConf.SAVE_PATH_PIC_CACHE + DecoderTools.getPicNameFromUrl(url);
	}

	/**
	 * 把url的图片（使用缓存，没有时为ic_default）加载到group中名为viewName的视图
	 */
	public static void loadCached(Handler handler, ViewGroup group, String viewName, String url) {
		Context context = group.getContext();
		ImageLoader loader = new ImageLoader(handler, context);
		loader.setImgViewID(viewName);
		loader.setCache(true);
		loader.setDefaultImgName("ic_default");
		// The address goes into the view's tag because loadBitmap reads it from there.
		group.findViewById(AppTools.getWidgetIdByName(context, viewName)).setTag(url);
		loader.loadBitmap(group);
	}

	/**
	 * 在group中找到imgViewID视图，按其tag中的地址后台加载图片
	 */
	public void loadBitmap(ViewGroup group) {
		final View view = group.findViewById(AppTools.getWidgetIdByName(context, imgViewID));
		if (view == null) {
			return;
		}
		// The tag is read on the calling thread before the worker starts, so a later tag change
		// does not alter this load.
		final Object url = view.getTag();
		new Thread() {
			public void run() {
				// With no tag nothing is fetched, and the default image is shown if one is set.
				final Bitmap bitmap = url == null ? null : getBitmap(url.toString());
				handler.post(new Runnable() {
					public void run() {
						setImage(view, bitmap);
					}
				});
			}
		}.start();
	}

	private Bitmap getBitmap(String url) {
		String path = getCachePath(url);
		if (isCache && new File(path).exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Example: inSampleSize 2 decodes at half width and height, a quarter of the pixels;
			// only cached files are scaled this way, not fresh downloads.
			options.inSampleSize = sampleSize;
			Bitmap cached = BitmapFactory.decodeFile(path, options);
			// A cached file that fails to decode falls through to a fresh download, which is then
			// saved to the same path.
			if (cached != null) {
				return cached;
			}
		}
		Bitmap bitmap = IoTools.downLoadBitmap(url);
		if (bitmap != null && isCache) {
			IoTools.saveBitmap(bitmap, path);
		}
		return bitmap;
	}

	private void setImage(View view, Bitmap bitmap) {
		// Views that are not ImageViews are left untouched, whether or not a bitmap arrived.
		if (!(view instanceof ImageView)) {
			return;
		}
		if (bitmap != null) {
			((ImageView) view).setImageBitmap(bitmap);
		} else if (defaultImgName != null) {
			((ImageView) view).setImageResource(AppTools.getDrawableIdByName(context, defaultImgName));
		}
	}
}
