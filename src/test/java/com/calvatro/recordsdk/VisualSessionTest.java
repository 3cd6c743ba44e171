/*
 * Opens the main screen with a chosen store and feeds accelerometer readings through Robolectric's
 * sensor shadow. It then polls the server and ToolUtil until the SDK reports a connected visual
 * session. server and waitFor come from ShopTest.
 */
package com.calvatro.recordsdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.calvatro.recordsdk.utils.ToolUtil;
import com.garlavio.haihang.bazaar.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import testsupport.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The record SDK's visual session: five shakes within three seconds connect the device and keep the session's token. */
@RunWith(RobolectricTestRunner.class)
public class VisualSessionTest extends ShopTest {

    @Test
    public void fiveShakesConnectTheDevice() throws InterruptedException {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Runs the queued main-thread work before the store is chosen and the screen opens.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.chosenStore("1003", "通州门店", "1000", 0);
        Screens.openMain();
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        for (int i = 0; i < 6; i++) {
            // Alternates rest and a strong reading on all three axes. Six readings give five
            // changes, 120 ms apart, well under three seconds in all.
            float g = i % 2 == 0 ? 0 : 120;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{g, g, g}).build());
            Thread.sleep(120);
        }
        // Both the server's session record and the stored connection flag must appear. Then the
        // token the server issued must match the one saved.
        waitFor(() -> server.list("visualSessions").size() == 1 && ToolUtil.getValueByKey(ToolUtil.BUILD_CONNECTION, false));
        assertEquals(server.list("visualSessions").get(0).getAsJsonObject().get("token").getAsString(), ToolUtil.getValueByKey(ToolUtil.TOKEN, ""));
    }
}
