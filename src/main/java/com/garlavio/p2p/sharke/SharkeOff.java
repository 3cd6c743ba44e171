/*
 * Keeps one lazily created shared instance that wires a ShakeListener to the default
 * accelerometer. init must run with an Activity before register or unRegister, because both use
 * the SensorManager it fetches. It also fetches the Vibrator that is handed to each new listener.
 */
package com.garlavio.p2p.sharke;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

/**
 * 功能描述：摇
 * Package com.garlavio.p2p.sharke
 */
public class SharkeOff {

    private static SharkeOff _instance;
    private SensorManager mSensorManager = null;

    private Vibrator mVibrator = null;
    ShakeListener shakeListener;
    private static int SENSOR = 20;

    public static SharkeOff getInstance() {
        if (_instance == null) {
            synchronized (SharkeOff.class) {
                if (_instance == null) {
                    _instance = new SharkeOff();
                }

            }
        }
        return _instance;
    }

    public SharkeOff init(Activity activity) {
        mSensorManager = (SensorManager) activity
                .getSystemService(Context.SENSOR_SERVICE);
        mVibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Returns the shared instance, which is this object only when it was obtained through
        // getInstance.
        return _instance;
    }

    public void register(SharkeOffCallBack sharkeOffCallBack) {
        // Each call builds a new listener and overwrites the field, so unRegister detaches only
        // the listener from the latest register.
        shakeListener = new ShakeListener(sharkeOffCallBack, mVibrator);
        // 注册传感器
        mSensorManager.registerListener(shakeListener, mSensorManager
                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unRegister() {
        mSensorManager.unregisterListener(shakeListener);
    }


}
