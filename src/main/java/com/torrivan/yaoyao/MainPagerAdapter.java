package com.torrivan.yaoyao;

import android.support.v4.view.ViewPager;
import android.support.v4.view.v;
import android.view.View;

final class MainPagerAdapter extends v {

	final MainActivity activity;

	MainPagerAdapter(MainActivity activity) {
		this.activity = activity;
	}

	// Page count
	@Override
	public final int a() {
		return activity.pageImages.length;
	}

	// Adds the page view to the pager
	@Override
	public final Object a(View collection, int position) {
		((ViewPager) collection).addView(activity.pageImages[position]);
		return activity.pageImages[position];
	}

	@Override
	public final boolean a(View arg0, Object arg1) {
		// The view itself serves as the page key, so identity is the right check.
		return arg0 == arg1;
	}

	// Removes the page view from the pager
	@Override
	public final void b(View container, int position) {
		((ViewPager) container).removeView(activity.pageImages[position]);
	}
}
