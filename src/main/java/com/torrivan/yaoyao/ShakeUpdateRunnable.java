/*
 * Puts the battery icon back to the normal drawable for the current level and clears busy, so
 * onShake accepts the next shake again.
 */
package com.torrivan.yaoyao;

final class ShakeUpdateRunnable implements Runnable {

	final ShakeTask task;

	ShakeUpdateRunnable(ShakeTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.activity.batteryIcon
		.setBackgroundResource(task.activity.drawables[task.activity.getDrawableIndex(task.activity.batteryLevel)]);
		task.activity.busy = false;
	}
}
