/*
 * Sleeps 500 ms, then posts a ShakeUpdateRunnable wrapping this task to the activity's handler.
 */
package com.torrivan.yaoyao;

final class ShakeTask implements Runnable {

	final YaoActivity activity;

	ShakeTask(YaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Lets the "_a" icon show for a moment, then hands back to the main thread.
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			// The update below is still posted after an interrupt.
			Thread.currentThread().interrupt();
		}
		activity.handler.post(new ShakeUpdateRunnable(this));
	}
}
