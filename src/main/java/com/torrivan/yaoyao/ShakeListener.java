/*
 * Detects shakes from accelerometer events by comparing each x reading with the previous one. On a
 * shake it notifies the callback stored in ShakeSensorManager, if one is set.
 */
package com.torrivan.yaoyao;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

final class ShakeListener implements SensorEventListener {

    private long lastShakeTime;

    private long lastTimestamp;

    private float lastValue;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.d("ffff", "加速度传感监听 onAccuracyChanged 被调用--" + sensor.getName() + "accuracy:" + accuracy);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // A large jump on the x axis within one second counts as a shake
        if (Math.abs(event.values[0] - this.lastValue) > 10.0F
                && event.timestamp - this.lastTimestamp < 1000000000L) {
            Log.d("ffff", "甩屏");
            Log.d("ffff", "发送甩屏通知");
            if (ShakeSensorManager.callback != null) {
                ShakeSensorManager.callback.onShake();
            }
            this.lastShakeTime = event.timestamp;
        }
        // Updated on every event, so each comparison is against the sample just before it.
        this.lastValue = event.values[0];
        this.lastTimestamp = event.timestamp;
    }
}
