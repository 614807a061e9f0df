package com.eldatro.youzicarhelper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Serves Main's pages from a fixed fragment array; page i is fragments[i].
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

	private Fragment[] fragments;

	public MainPagerAdapter(FragmentManager fm, Fragment[] fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}
}
