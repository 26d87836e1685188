/*
 * A ViewPager with the two standard constructors, so it can be built in code or inflated from a
 * layout.
 */
package com.jalvatro.payzh.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 轮播广告的分页视图，jalvatro_ad_wheel布局中的"vp"
 */
public class ImageWheel extends ViewPager {

	public ImageWheel(Context context) {
		super(context);
	}

	public ImageWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
