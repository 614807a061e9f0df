package com.eldatro.youzicarhelper.myview;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades and shrinks the page that leaves while the next one slides in.
 */
public class MyTransFormer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.85f;

	@Override
	public void transformPage(View page, float position) {
		if (position < -1 || position > 1) {
			page.setAlpha(0);
			return;
		}
		float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
		page.setScaleX(scale);
		page.setScaleY(scale);
		page.setAlpha(1 - Math.abs(position) / 2);
	}
}
