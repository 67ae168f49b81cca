package com.wellerix.trojan.common.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and calls Listener.hearShake when the device is shaken: at
 * least SHAKE_COUNT strong readings, each within SHAKE_WINDOW_MS of the one before.
 */
public class ShakeDetector implements SensorEventListener {

	public interface Listener {
		void hearShake();
	}

	/** Acceleration (m/s^2, gravity included) above which a reading counts as shaking. */
	private static final float SHAKE_THRESHOLD = 13f;
	private static final long SHAKE_WINDOW_MS = 500;
	private static final int SHAKE_COUNT = 3;

	private final Listener listener;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private long lastStrongTime;
	private int strongCount;

	public ShakeDetector(Listener listener) {
		this.listener = listener;
	}

	/** Starts listening; returns false when the device has no accelerometer. */
	public boolean start(SensorManager sensorManager) {
		if (accelerometer != null) {
			return true;
		}
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null) {
			this.sensorManager = sensorManager;
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
		return accelerometer != null;
	}

	public void stop() {
		if (accelerometer != null) {
			sensorManager.unregisterListener(this, accelerometer);
			sensorManager = null;
			accelerometer = null;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		if (x * x + y * y + z * z < SHAKE_THRESHOLD * SHAKE_THRESHOLD) {
			return;
		}
		long now = System.currentTimeMillis();
		strongCount = now - lastStrongTime > SHAKE_WINDOW_MS ? 1 : strongCount + 1;
		lastStrongTime = now;
		if (strongCount >= SHAKE_COUNT) {
			strongCount = 0;
			listener.hearShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
