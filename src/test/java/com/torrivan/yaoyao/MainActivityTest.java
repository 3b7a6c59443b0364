/*
 * Robolectric tests of MainActivity's three-page pager. JUnit builds a new test instance per test,
 * so each test gets a freshly set-up activity and pager from the field initialisers. touch() feeds
 * a drag or tap through the pager, then runs the looper and draws frames so the pager settles, and
 * assertFocusedDot checks which indicator dot is marked. The tests cover the start state, swipes,
 * the tap on the last page that opens YaoActivity, and the points dialog shown when
 * ActivationFlags.activationFlag is "0".
 */
package com.torrivan.yaoyao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.time.Duration;

import com.torrivan.yaoyao.adser.MyBaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private final ViewGroup pager = activity.findViewById(R.id.viewPager);

	/**
	 * Drags across the pager from fromX to toX; the same x is a tap. Robolectric draws no frames,
	 * so two are drawn here, as the screen would: the pager's scroll ends in the first and is
	 * cleaned up in the second.
	 */
	private void touch(float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		for (int step = 1; step <= 4; step++) {
			// Four moves, 10 ms apart, split the drag evenly: touch(250, 50) passes x = 200, 150,
			// 100 and 50, all at y = 100; equal ends make a tap with no movement.
			pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * step, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * step / 4, 100, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 100, 0));
		// Advances the main looper a second so the messages the touch queued, such as the pager's
		// settling scroll, run before drawing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A 1x1 bitmap is enough, as only the draw passes matter, not their pixels.
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 2; frame++) {
			activity.getWindow().getDecorView().draw(canvas);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void assertFocusedDot(int focused) {
		LinearLayout dots = activity.findViewById(R.id.dots);
		// Only the first three children are checked, so the row must hold at least three dots.
		for (int i = 0; i < 3; i++) {
			ImageView dot = (ImageView) dots.getChildAt(i);
			assertEquals(View.VISIBLE, dot.getVisibility());
			assertEquals(i == focused ? R.drawable.page_indicator_focused : R.drawable.page_indicator_unfocused,
					shadowOf(dot.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void startShowsFirstPageAndStartsAdService() {
		assertFocusedDot(0);
		assertEquals(MyBaseService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void swipesMovePageByPageAndKeepNeighboursAdded() {
		// Each leftward swipe moves one page, so two take page 0 to page 2.
		touch(250, 50);
		touch(250, 50);
		assertFocusedDot(2);
		// Only the current page and its neighbour stay attached, so page 0 has left the pager.
		assertEquals(2, pager.getChildCount());
		assertTrue(activity.pageImages[0].getParent() == null);
		touch(50, 250);
		assertFocusedDot(1);
		// Back on page 1, page 0 is a neighbour again and is re-added.
		assertTrue(activity.pageImages[0].getParent() == pager);
	}

	@Test
	public void tapOnLastPageOpensShakeScreen() {
		touch(250, 50);
		// A tap on page 1 neither starts nor finishes anything; only the last page reacts.
		touch(100, 100);
		assertFalse(activity.isFinishing());
		touch(250, 50);
		touch(100, 100);
		assertEquals(YaoActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tapWithoutActivationShowsPointsDialog() {
		// The flag is static, so finally always sets it back to "1"; otherwise later tests in the
		// same run would see "0".
		ActivationFlags.activationFlag = "0";
		try {
			// Clicks the last page's image directly rather than going through touch().
			activity.pageImages[2].performClick();
		} finally {
			ActivationFlags.activationFlag = "1";
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("温馨提示", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("您当前积分余额为0"));
		assertEquals("获取积分", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// The positive button closes the dialog without starting an activity or finishing this
		// one.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}
}
