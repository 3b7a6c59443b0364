/*
 * Stand-in for the ViewPager of the obfuscated support library that the app was built against;
 * no registry serves these names. It shows one page of its adapter at a time, filling it, moves a
 * page at a time on a horizontal swipe and tells its listener; a tap still reaches the page. The
 * current page and its neighbours are kept added through the adapter, the others removed.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

	private final int touchSlop;

	/** Keys of the added pages by position. */
	private final SparseArray<Object> pages = new SparseArray<Object>();

	private v adapter;

	private az listener;

	private int current;

	private float downX;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Sets the adapter and shows its first page. */
	public void a(v adapter) {
		this.adapter = adapter;
		populate();
	}

	/** Sets the listener told of page changes. */
	public void a(az listener) {
		this.listener = listener;
	}

	private void populate() {
		for (int i = pages.size() - 1; i >= 0; i--) {
			int position = pages.keyAt(i);
			if (Math.abs(position - current) > 1) {
				adapter.b(this, position);
				pages.removeAt(i);
			}
		}
		int last = Math.min(current + 1, adapter.a() - 1);
		for (int position = Math.max(current - 1, 0); position <= last; position++) {
			if (pages.get(position) == null) {
				pages.put(position, adapter.a(this, position));
			}
		}
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		}
		boolean swipe = event.getActionMasked() == MotionEvent.ACTION_UP
				&& Math.abs(event.getX() - downX) > touchSlop;
		if (swipe) {
			// A swipe is no tap on the page.
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		super.dispatchTouchEvent(event);
		int next = event.getX() < downX ? current + 1 : current - 1;
		if (swipe && next >= 0 && next < adapter.a()) {
			current = next;
			populate();
			if (listener != null) {
				listener.a(current);
			}
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			for (int p = 0; p < pages.size(); p++) {
				if (adapter.a(child, pages.valueAt(p))) {
					int left = (pages.keyAt(p) - current) * width;
					child.layout(left, 0, left + width, b - t);
				}
			}
		}
	}
}
