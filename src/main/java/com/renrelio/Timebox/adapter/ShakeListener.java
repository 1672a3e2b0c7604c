/*
 * Starts and listens in one step: the constructor registers at game rate with events delivered on
 * the main looper, so onSensorChanged and lastShake only run on the main thread. stop must be
 * called to release the sensor; until then the listener keeps receiving events.
 */
package com.renrelio.Timebox.adapter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Tells of a shake of the phone. It listens to the accelerometer from construction until stop();
 * a shake is a pull of more than SHAKE_G times gravity, and shakes closer than QUIET_MS together
 * count once. The callback runs on the main thread.
 */
public class ShakeListener implements SensorEventListener {
    private static final float SHAKE_G = 2.5f;
    private static final long QUIET_MS = 1000;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private long lastShake;

    public interface OnShakeListener {
        void onShake();
    }

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME, new Handler(Looper.getMainLooper()));
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dividing by gravity gives each axis in g, so a phone lying still reads about 1 g in
        // total, a squared sum near 1.
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        // Squares are compared to avoid a square root; the total must pass 2.5 * 2.5 = 6.25.
        // lastShake starts at 0, so the first strong pull always counts.
        if (x * x + y * y + z * z > SHAKE_G * SHAKE_G && now - lastShake > QUIET_MS) {
            lastShake = now;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
