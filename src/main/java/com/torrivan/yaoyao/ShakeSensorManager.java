package com.torrivan.yaoyao;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public final class ShakeSensorManager {

    private static SensorEventListener sensorListener;

    private static SensorManager sensorManager;

    static ShakeCallback callback;

    /**
     * The new Handler delivers events on the calling thread's looper, so this must be called from
     * a thread that has one, such as the main thread. initialize must run first.
     */
    public static void startListening() {
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL, new Handler());
    }

    public static void initialize(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new ShakeListener();
    }

    /**
     * A static field holds the callback, so YaoActivity sets it back to null when it is destroyed
     * rather than leave the field holding the dead activity.
     */
    public static void setCallback(ShakeCallback callback) {
        ShakeSensorManager.callback = callback;
    }

    public static void stopListening() {
        sensorManager.unregisterListener(sensorListener);
    }
}
