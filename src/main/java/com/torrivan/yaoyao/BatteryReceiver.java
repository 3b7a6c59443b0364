/*
 * Reads a battery-changed broadcast and turns level and scale into a percentage. It sets the
 * activity's displayed level and its float progress from that value, updates the text and icon,
 * and then unregisters itself.
 */
package com.torrivan.yaoyao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

final class BatteryReceiver extends BroadcastReceiver {

	final YaoActivity activity;

	BatteryReceiver(YaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
		activity.batteryLevel = -1; // percentage, or -1 for unknown
		if (level >= 0 && scale > 0) {
			// Example: level 37 on scale 100 gives 37, and level 150 on scale 200 gives 75.
			activity.batteryLevel = (level * 100) / scale;
		}

		activity.progress = activity.batteryLevel;

		Log.d("ffff", activity.batteryLevel + "%");

		activity.levelText.setText(activity.batteryLevel + "%");
		activity.batteryIcon
				.setBackgroundResource(activity.drawables[activity
						.getDrawableIndex(activity.batteryLevel)]);

		// After this, later broadcasts no longer reset batteryLevel and progress.
		activity.unregisterReceiver(this);
	}

}
