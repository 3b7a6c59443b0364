/*
 * Stand-in for the page change listener of the obfuscated support library that the app was built
 * against; no registry serves these names. a(int) is told of the page selected.
 */
package android.support.v4.view;

public interface az {

	/** A page was selected. */
	void a(int position);

	/** The pager scrolled; this stand-in does not report it. */
	void a(int position, float offset);

	/** The scroll state changed; this stand-in does not report it. */
	void b(int state);
}
