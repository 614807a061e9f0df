/*
 * Makes every scroll of a ViewPager last mScrollDuration milliseconds. Both startScroll overloads
 * drop any requested duration, and initViewPagerScroll puts this instance into the pager's private
 * mScroller field by reflection.
 */
package com.eldatro.youzicarhelper.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A Scroller with a fixed duration, put in place of the ViewPager's own so that page changes
 * take setScrollDuration milliseconds.
 */
public class ViewPagerScroller extends Scroller {

	/**
	 * The value is read at each startScroll, so a new value set after initViewPagerScroll applies
	 * from the next page change.
	 */
	private int mScrollDuration = 250;

	public ViewPagerScroller(Context context) {
		super(context);
	}

	public void setScrollDuration(int duration) {
		this.mScrollDuration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}

	public void initViewPagerScroll(ViewPager viewPager) {
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			// If the field is missing or cannot be set, the exception is only printed and the
			// pager keeps its own timing.
			mScroller.set(viewPager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
