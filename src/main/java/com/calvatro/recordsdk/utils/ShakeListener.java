/*
 * Adapts the p2p shake detector to a listener interface. A Relay is created first and given to the
 * base constructor as its callback; the listener is set on the relay later. The constructor also
 * registers the detector on the accelerometer, so shakes are detected from then on.
 */
package com.calvatro.recordsdk.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.garlavio.p2p.sharke.SharkeOffCallBack;

/**
 * The app's shake detection (p2p.sharke.ShakeListener), listening from creation on and reporting to an
 * OnShakeListener.
 */
public class ShakeListener extends com.garlavio.p2p.sharke.ShakeListener {
    private final Relay relay;

    public interface OnShakeListener {
        void onShake();
    }

    public ShakeListener(Context context) {
        this(context, new Relay());
    }

    private ShakeListener(Context context, Relay relay) {
        // The relay must exist before super runs, since instance fields cannot be used as super
        // arguments.
        super(relay, (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
        this.relay = relay;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        relay.listener = listener;
    }

    private static class Relay implements SharkeOffCallBack {
        OnShakeListener listener;

        @Override
        public void sharke() {
            if (listener != null) {
                listener.onShake();
            }
        }
    }
}
