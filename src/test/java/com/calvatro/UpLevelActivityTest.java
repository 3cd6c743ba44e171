/*
 * Drives the upgrade screen under Robolectric. open starts the activity with a fixed download url,
 * description, version code and a type, and the tests click buttons on the latest dialog. The
 * first test checks declining for type 1 and type 2. The second checks the download path on Wi-Fi
 * and on a mobile network, using the shadowed ConnectivityManager and DownloadManager. String
 * events on EventBus show whether the app was told to end.
 */
package com.calvatro;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.calvatro.downloadview.NetWorkDialog;
import com.calvatro.downloadview.PlanDialog;
import com.example.test.R;
import com.garlavio.p2p.base.OdyApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Route "uplevel" offers the new version: declining remembers the version (and a forced update ends the app);
 * updating on Wi-Fi downloads the package at once, on a mobile network only after the user agrees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class UpLevelActivityTest {
    /**
     * Collects the String events posted on the default EventBus during one test.
     */
    private final List<String> posted = new ArrayList<>();
    private Application app;

    @Subscribe
    public void on(String event) {
        posted.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registering per test and unregistering afterwards keeps the process-wide default bus
        // from holding an instance left over from an earlier test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private UpLevelActivity open(int type) {
        Intent intent = new Intent(app, UpLevelActivity.class)
                .putExtra("obtainUrl", "https://m.shop.example/download/app-2.5.0.apk")
                .putExtra("describe", "新增领券中心")
                .putExtra("versionCode", "250")
                .putExtra("type", type);
        // setup() drives the lifecycle to resumed, so the offer dialog is already showing when
        // this returns.
        return Robolectric.buildActivity(UpLevelActivity.class, intent).setup().get();
    }

    private void network(int type) {
        // Replaces the active network so the activity sees a connected network of the given type.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void decliningRemembersTheVersionAndEndsTheAppOnlyForAForcedUpdate() {
        UpLevelActivity activity = open(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新增领券中心", ((TextView) dialog.findViewById(R.id.textview_popupwin_versiondec)).getText().toString());
        dialog.findViewById(R.id.button_notupdate).performClick();
        // For type 1, declining only closes the screen and stores the declined version; posted
        // stays empty.
        assertTrue(activity.isFinishing());
        assertEquals("250", OdyApplication.getValueByKey("lastVersionCode", ""));
        assertTrue(posted.isEmpty());

        // For type 2, declining also posts the single string event UpLevelActivity.
        open(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_notupdate).performClick();
        assertEquals(1, posted.size());
        assertEquals("UpLevelActivity", posted.get(0));
    }

    @Test
    public void updatingDownloadsAtOnceOnWifiAndAfterConsentOnMobile() {
        network(ConnectivityManager.TYPE_WIFI);
        open(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_goupdate).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlanDialog);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // The queued request targets exactly the obtainUrl extra.
        assertEquals("https://m.shop.example/download/app-2.5.0.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

        network(ConnectivityManager.TYPE_MOBILE);
        // The same DownloadManager shadow keeps the Wi-Fi request, so the counts below start from
        // 1.
        open(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_goupdate).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof NetWorkDialog);
        // Still 1, because on a mobile network nothing is queued until the user confirms.
        assertEquals(1, shadowOf(dm).getRequestCount());
        confirm.findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming queues the second download.
        assertEquals(2, shadowOf(dm).getRequestCount());
    }
}
