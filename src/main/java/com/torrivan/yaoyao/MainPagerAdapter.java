/*
 * Feeds MainActivity's prebuilt page images to the ViewPager. It adds and removes the same view
 * objects instead of creating new ones, so the key for each page is the view itself.
 */
package com.torrivan.yaoyao;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class MainPagerAdapter extends PagerAdapter {

	final MainActivity activity;

	MainPagerAdapter(MainActivity activity) {
		this.activity = activity;
	}

	// Page count
	@Override
	public final int getCount() {
		return activity.pageImages.length;
	}

	// Adds the page view to the pager
	@Override
	public final Object instantiateItem(View collection, int position) {
		((ViewPager) collection).addView(activity.pageImages[position]);
		return activity.pageImages[position];
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	// Removes the page view from the pager
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.pageImages[position]);
	}
}
