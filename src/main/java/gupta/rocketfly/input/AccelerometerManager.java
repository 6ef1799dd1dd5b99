/*
 * At construction, registers itself with the system sensor service for the default accelerometer
 * at game rate. It keeps only the x value of the latest event, which callers poll with
 * getAccelerationX.
 */
package gupta.rocketfly.input;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Keeps the latest reading of the device's accelerometer.
 */
public class AccelerometerManager implements SensorEventListener {

    private float accelerationX = 0;

    public AccelerometerManager(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the acceleration along the device's x axis in m/s². It stays 0 until the
        // first event arrives.
        accelerationX = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public float getAccelerationX() {
        return accelerationX;
    }
}
