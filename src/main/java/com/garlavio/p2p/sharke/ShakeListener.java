/*
 * Detects a shake from accelerometer readings. Each event that comes at least 100 ms after the
 * last accepted one is compared with the previous x, y and z values. The size of that change is
 * divided by the elapsed milliseconds and scaled by 10000. A result above shakeThreshold vibrates
 * the device for 200 ms and calls the callback. The last accepted time and coordinates are kept in
 * fields from one event to the next.
 */
package com.garlavio.p2p.sharke;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Vibrator;

/**
 * 功能描述：摇晃检测
 * Package com.garlavio.p2p.sharke
 */
public class ShakeListener implements SensorEventListener {

    /**
     * 上次检测的时间
     */
    long mLastUpdateTime;
    Vibrator mVibrator;
    // 运动检测
    // 手机上一个位置时重力感应坐标
    float mLastX, mLastY, mLastZ;
    // 摇晃检测阈值，决定了对摇晃的敏感程度，越小越敏感
    public int shakeThreshold = 4000;
    // 两次检测的时间间隔（毫秒）
    static final int UPDATE_INTERVAL = 100;
    SharkeOffCallBack sharkeOffCallBack;

    public ShakeListener(SharkeOffCallBack sharkeOffCallBack, Vibrator mVibrator) {
        this.sharkeOffCallBack = sharkeOffCallBack;
        this.mVibrator = mVibrator;

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        // On the first event mLastUpdateTime is 0, so the interval is the whole clock value and
        // the speed comes out near zero; the first reading only seeds the stored coordinates.
        long timeInterval = currentUpdateTime - mLastUpdateTime;
        if (timeInterval < UPDATE_INTERVAL)
            return;
        mLastUpdateTime = currentUpdateTime;
        // 传感器信息改变时执行该方法
        float[] values = event.values;
        float x = values[0]; // x轴方向的重力加速度，向右为正
        float y = values[1]; // y轴方向的重力加速度，向前为正
        float z = values[2]; // z轴方向的重力加速度，向上为正
        // 获得x,y,z的变化值
        float deltaX = x - mLastX;
        float deltaY = y - mLastY;
        float deltaZ = z - mLastZ;
        // 将现在的坐标变成last坐标
        mLastX = x;
        mLastY = y;
        mLastZ = z;
        // Example: a change of 50 between readings 100 ms apart gives 50 / 100 * 10000 = 5000,
        // above the default threshold of 4000, while the same change over 200 ms gives 2500 and is
        // ignored. The check above keeps the divisor at 100 or more.
        float speed = (float) ((Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                * deltaZ) / timeInterval) * 10000);

        if (speed > shakeThreshold) {
            mVibrator.vibrate(200);
            if (null != sharkeOffCallBack) {
                sharkeOffCallBack.sharke();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
