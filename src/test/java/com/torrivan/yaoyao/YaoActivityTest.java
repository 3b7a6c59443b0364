/*
 * Robolectric tests of YaoActivity, the shake screen. launch() sends a sticky
 * ACTION_BATTERY_CHANGED broadcast and adds a shadow accelerometer before building the activity,
 * so both exist when it starts. move() then feeds accelerometer events 0.1 s apart,
 * awaitShakeTask() waits for the busy flag to clear, and level() and icon() read the percentage
 * text and battery icon resource. Tests cover battery readings, shake detection and charge, icon
 * bands, the menu dialogs and cleanup on destroy.
 */
package com.torrivan.yaoyao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class YaoActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);

	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	private ActivityController<YaoActivity> controller;

	private YaoActivity activity;

	private long timestamp;

	/** Launches the shake screen with this sticky battery broadcast. */
	private void launch(Intent battery) {
		// Sticky, so the activity's receiver gets this intent as soon as it registers.
		app.sendStickyBroadcast(battery.setAction(Intent.ACTION_BATTERY_CHANGED));
		// Added before the activity is built so its accelerometer lookup finds a sensor.
		shadowOf(sensors).addSensor(accelerometer);
		controller = Robolectric.buildActivity(YaoActivity.class).setup();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void launchAt(int level) {
		launch(new Intent().putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
	}

	/** Feeds an accelerometer event with this x value, 0.1 s after the last. */
	private void move(float x) {
		// Sensor timestamps are in nanoseconds: 100,000,000 ns is 0.1 s.
		timestamp += 100000000L;
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { x, 0, 0 }).setTimestamp(timestamp).build());
	}

	private String level() {
		return ((TextView) activity.findViewById(R.id.tv_dianliang)).getText().toString();
	}

	private int icon() {
		return shadowOf(activity.findViewById(R.id.img_dianchi).getBackground()).getCreatedFromResId();
	}

	/** Waits for ShakeTask to put the plain icon back. */
	private void awaitShakeTask() throws InterruptedException {
		// Polls up to 100 times at 20 ms, about 2 s, idling the main looper each time so the
		// posted update can run.
		for (int i = 0; i < 100 && activity.busy; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(activity.busy);
	}

	private SoundPool soundPool() {
		return ReflectionHelpers.getField(activity, "soundPool");
	}

	@Test
	public void showsFirstBatteryReading() {
		// Level 3 of scale 4 shows as 75% with the dc_4 icon.
		launch(new Intent().putExtra(BatteryManager.EXTRA_LEVEL, 3).putExtra(BatteryManager.EXTRA_SCALE, 4));
		assertEquals("75%", level());
		assertEquals(R.drawable.dc_4, icon());
		// A later broadcast leaves the text at 75%, so only the first reading is shown.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 1)
				.putExtra(BatteryManager.EXTRA_SCALE, 4));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("75%", level());
	}

	@Test
	public void unknownBatteryShowsMinusOne() {
		// With no extras the level reads as -1, shown as "-1%" with icon dc_0.
		launch(new Intent());
		assertEquals("-1%", level());
		assertEquals(R.drawable.dc_0, icon());
	}

	@Test
	public void shakesChargeWithSoundAndShakeIcon() throws InterruptedException {
		launchAt(50);
		// Alternating x of 15 and 0 makes each of the seven events a shake; the icon turns to
		// dc_a_3 until ShakeTask puts dc_3 back.
		for (int i = 0; i < 7; i++) {
			move(i % 2 == 0 ? 15 : 0);
			assertEquals(R.drawable.dc_a_3, icon());
			awaitShakeTask();
			assertEquals(R.drawable.dc_3, icon());
		}
		// Seven shakes take 50 to 51%; at 99 in the next test one shake adds 0.15.
		assertEquals("51%", level());
		// One shake sound is played per counted shake.
		assertEquals(7, shadowOf(soundPool()).getResourcePlaybacks(R.raw.shake).size());
	}

	@Test
	public void smallMovesSlowMovesAndShakesWhileBusyAreIgnored() throws InterruptedException {
		launchAt(99);
		// A change of 5 is expected to be too small, and a change to 20 after 2.1 s too slow;
		// neither sets busy.
		move(5);
		timestamp += 2000000000L;
		move(20);
		assertFalse(activity.busy);
		// Two quick large moves follow, yet only one counts: 99 + 0.15 = 99.15.
		move(0);
		move(15);
		awaitShakeTask();
		assertEquals(99.15f, activity.progress, 0.001f);
		assertEquals(R.drawable.dc_5, icon());
	}

	@Test
	public void drawableIndexBands() {
		launchAt(50);
		// Tested band edges: 4 gives 0, 5 and 23 give 1, 24 gives 2, and 99 and 100 both give 5.
		int[] levels = { 4, 5, 23, 24, 50, 99, 100 };
		int[] indexes = { 0, 1, 1, 2, 3, 5, 5 };
		for (int i = 0; i < levels.length; i++) {
			assertEquals("level " + levels[i], indexes[i], activity.getDrawableIndex(levels[i]));
		}
	}

	@Test
	public void menuShowsHelpAndAbout() {
		launchAt(50);
		shadowOf(activity).clickMenuItem(R.id.help);
		assertEquals("帮助", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		shadowOf(activity).clickMenuItem(R.id.about);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("关于" + activity.getString(R.string.app_name), shadowOf(about).getTitle());
		assertTrue(shadowOf(about).getMessage().toString().startsWith(activity.getString(R.string.app_name) + " 版本1.0\n"));
	}

	@Test
	public void leavingStopsSensorAndReleasesSound() {
		launchAt(50);
		assertEquals(1, shadowOf(sensors).getListeners().size());
		// SoundPool's private state before destroy; the test expects destroy to change it.
		int before = ReflectionHelpers.getField(soundPool(), "mState");
		controller.destroy();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		// Destroy also sets the static ShakeSensorManager.callback to null.
		assertNull(ShakeSensorManager.callback);
		assertNotEquals(before, (int) ReflectionHelpers.getField(soundPool(), "mState"));
	}
}
