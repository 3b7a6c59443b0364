/*
 * Stand-in for the pager adapter of the obfuscated support library that the app was built
 * against; no registry serves these names.
 */
package android.support.v4.view;

import android.view.View;

public abstract class v {

	/** Page count. */
	public abstract int a();

	/** Adds the page at position to the pager and returns its key. */
	public abstract Object a(View container, int position);

	/** Whether the view is the page of this key. */
	public abstract boolean a(View view, Object key);

	/** Removes the page at position from the pager. */
	public abstract void b(View container, int position);
}
