/*
 * Shows a battery level that starts at the first battery broadcast and rises by 0.15 on each
 * accepted shake, with an icon and a sound. onShake sets busy, shows the alternate icon and starts
 * a ShakeTask thread. Shakes are ignored until ShakeUpdateRunnable restores the normal icon and
 * clears busy. onDestroy stops the sensor and clears the static callback.
 */
package com.torrivan.yaoyao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class YaoActivity extends Activity implements ShakeCallback {

    /**
     * Normal icons indexed by getDrawableIndex; BatteryReceiver and ShakeUpdateRunnable use these
     * too, while onShake uses drawables_a with the same six slots.
     */
    int drawables[] = {R.drawable.dc_0, R.drawable.dc_1, R.drawable.dc_2, R.drawable.dc_3,
            R.drawable.dc_4, R.drawable.dc_5};
    private int drawables_a[] = {R.drawable.dc_a_0, R.drawable.dc_a_1, R.drawable.dc_a_2, R.drawable.dc_a_3,
            R.drawable.dc_a_4, R.drawable.dc_a_5};

    int batteryLevel;

    /**
     * A float, so the 0.15 steps add up; batteryLevel is this value truncated.
     */
    float progress;

    final int getDrawableIndex(int level) {
        if (level < 5) {
            return 0;
        } else if (level >= 100) {
            return drawables.length - 1;
        }
        // With six drawables the step is 95/5 = 19. Levels 5–23 map to 1 and 24–42 map to 2. Level
        // 99 gives 94/19 + 1 = 5, and -1 (unknown) takes 0.
        return (level - 5) / ((100 - 5) / (drawables.length - 1)) + 1;
    }

    private int soundId;

    private SoundPool soundPool;

    TextView levelText;

    Handler handler;

    View batteryIcon;

    private BroadcastReceiver batteryReceiver;

    boolean busy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yao);

        handler = new Handler();

        levelText = findViewById(R.id.tv_dianliang);

        batteryIcon = findViewById(R.id.img_dianchi);

        batteryReceiver = new BatteryReceiver(this);

        // The battery-changed broadcast is sticky, so BatteryReceiver usually fires at once with
        // the current level.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // initialize must come before startListening, because startListening uses the
        // SensorManager and listener that initialize creates.
        ShakeSensorManager.initialize(this);
        ShakeSensorManager.startListening();
        ShakeSensorManager.setCallback(this);

        // With a single stream a new play can cut off the previous one. load is asynchronous, so a
        // very early shake may play no sound.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(this, R.raw.shake, 1);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        new MenuInflater(this).inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ShakeSensorManager.stopListening();
        ShakeSensorManager.setCallback(null);
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        case R.id.help:
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.icon)
                    .setTitle("帮助")
                    .setMessage(
                            "一款具有划时代意义的软件，拿起手机随手晃动，就可以对手机进行充电，永远不再担心手机电量问题。本软件是专为锻炼您的臂力，请用最大力道摇晃手机，注意别让手机飞出去~")
                    .setPositiveButton("确定", null).show();
            break;
        case R.id.about:
            Resources res = getResources();

            String appver;
            try {
                // Looks up this app's own versionName; if that fails, the dialog shows "--".
                appver = this.getPackageManager().getPackageInfo("com.torrivan.yaoyao",
                        PackageManager.GET_CONFIGURATIONS).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                appver = "--";
                Log.e("sddd", e.getMessage(), e);
            }

            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.icon)
                    .setTitle("关于" + res.getString(R.string.app_name))
                    .setMessage(
                            res.getString(R.string.app_name) + " 版本" + appver + "\n版权所有 (c) 2014-2015 Example Studio")
                    .setPositiveButton("确定", null).show();
            break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public final void onShake() {
        if (!busy) {
            busy = true;
            // Example: from 37.0 it takes seven shakes to reach 38.05, so the shown level moves
            // from 37% to 38% on the seventh.
            progress += 0.15;
            batteryLevel = (int) progress;
            batteryIcon.setBackgroundResource(drawables_a[getDrawableIndex(batteryLevel)]);
            levelText.setText(batteryLevel + "%");
            soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
            new Thread(new ShakeTask(this)).start();
        }
    }
}
