/*
 * Shows a three-page intro in a ViewPager. The page images are built here and served by
 * MainPagerAdapter, and a row of indicator dots from the layout follows the selected page. Only
 * the last page gets LaunchClickListener, which checks the points and the activation flag before
 * moving on to YaoActivity. onCreate also starts MyBaseService.
 */
package com.torrivan.yaoyao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrivan.yaoyao.adser.MyBaseService;

/**
 * 
 * 描述：主页Activity
 * 
 */
public class MainActivity extends Activity implements ViewPager.OnPageChangeListener {

	private final int pointsGoal = 100;

	/**
	 * Compared against 100 by LaunchClickListener; as a field it starts at 0.
	 */
	int points;

	ImageView[] pageImages;

	private LinearLayout dotsContainer;

	private Handler handler = new Handler();

	// Page selected: highlight the matching indicator dot
	@Override
	public final void onPageSelected(int position) {
		// Resets every page's dot and then focuses the one at position; the dots container needs
		// at least as many children as there are pages.
		for (int i = 0; i < pageImages.length; i++) {
			((ImageView) dotsContainer.getChildAt(i))
					.setImageResource(R.drawable.page_indicator_unfocused);
		}
		((ImageView) dotsContainer.getChildAt(position))
				.setImageResource(R.drawable.page_indicator_focused);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		startService(new Intent(this, MyBaseService.class));

		int[] imageIds = new int[] { R.drawable.w04, R.drawable.aabg11,
				R.drawable.w01 };
		pageImages = new ImageView[imageIds.length];

		for (int i = 0; i < pageImages.length; i++) {
			ImageView page = new ImageView(this);
			page.setImageResource(imageIds[i]);
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			pageImages[i] = page;
		}

		// Only the final page reacts to taps; the earlier pages are just swiped past.
		pageImages[pageImages.length - 1]
				.setOnClickListener(new LaunchClickListener(this));

		ViewPager viewPager = findViewById(R.id.viewPager);

		viewPager.setAdapter(new MainPagerAdapter(this));
		viewPager.setOnPageChangeListener(this);

		dotsContainer = findViewById(R.id.dots);
		// The layout's dots container must hold at least three ImageView children, or getChildAt
		// returns null here.
		for (int i = 0; i < pageImages.length; i++) {
			((ImageView) dotsContainer.getChildAt(i)).setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

}
