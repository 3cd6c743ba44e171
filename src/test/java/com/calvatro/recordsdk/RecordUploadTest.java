/*
 * Runs the record SDK against a local ShopServer and a real SQLite store under Robolectric. setUp
 * gives ToolUtil the app context and the app key ak-1, which every sent event must carry. Each
 * step points Constants.URL either at the server or at an unreachable address, to choose between
 * sending and keeping. Sends happen off the test thread, so results are polled with waitFor.
 */
package com.calvatro.recordsdk;

import android.content.ContentValues;

import com.calvatro.recordsdk.utils.Constants;
import com.calvatro.recordsdk.utils.SqlLiteDataBase;
import com.calvatro.recordsdk.utils.ToolUtil;
import com.garlavio.p2p.base.OdyApplication;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The record SDK sends each event with the device's basic info; an event that cannot be sent is kept,
 * and kept events go out later in batches, oldest first, dropping those older than the time limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class RecordUploadTest {
    private ShopServer server;
    private SqlLiteDataBase db;

    @Before
    public void setUp() throws Exception {
        ToolUtil.setContext(RuntimeEnvironment.getApplication());
        ToolUtil.putValueByKey(ToolUtil.APP_KEY, "ak-1");
        // A fresh server for each test, stopped in tearDown. Its list(name) gives the bodies it
        // received under that name.
        server = new ShopServer(null).start(0);
        db = new SqlLiteDataBase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls every 20 ms and fails after 10 s. It returns as soon as the condition holds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }

    private static Map<String, String> event(String ev) {
        Map<String, String> event = new HashMap<>();
        event.put("ev", ev);
        return event;
    }

    @Test
    public void eventGoesOutWithBasicInfoOrIsKeptForTheNextUpload() throws Exception {
        RecordSDKPresenterImpl presenter = new RecordSDKPresenterImpl();
        Constants.URL = server.baseUrl();
        presenter.sendRequest(event("0"), db);
        waitFor(() -> server.list("behaviors").size() == 1);
        JsonElement sent = server.list("behaviors").get(0);
        assertEquals("0", sent.getAsJsonObject().get("ev").getAsString());
        assertEquals("ak-1", sent.getAsJsonObject().get("ak").getAsString());

        // Normally nothing listens on port 1 of the loopback address, so both sends fail and their
        // events go to the database.
        Constants.URL = "http://127.0.0.1:1";
        presenter.sendRequest(event("2"), db);
        presenter.sendRequest(event("3"), db);
        // Splitting on ev gives one more piece than there are events, so 3 pieces means both
        // failed events are kept.
        waitFor(() -> db.select(10, 24).split("ev").length == 3);

        Constants.URL = server.baseUrl();
        Map<String, String> batch = new HashMap<>();
        batch.put("ak", "ak-1");
        // The kept events as one JSON array, the form that select returns.
        batch.put("data", db.select(10, 24));
        presenter.sendUpLoad(batch, db, 10);
        waitFor(() -> db.select(10, 24).isEmpty());
        // The server now lists 3 behaviors: event 0 plus both events of the batch.
        assertEquals(3, server.list("behaviors").size());
    }

    @Test
    public void keptEventsLeaveOldestFirstInBatchesWithoutStaleOnes() {
        ContentValues stale = new ContentValues();
        stale.put("data", "{\"ev\":\"old\"}");
        // Written straight into the record table so its time can be set by hand: 25 hours old, one
        // hour past the limit of 24 used below.
        stale.put("time", System.currentTimeMillis() - 25 * 3600000L);
        db.getWritableDatabase().insert("record", null, stale);
        for (int i = 1; i <= 3; i++) {
            db.insert("{\"ev\":\"" + i + "\"}");
        }
        // A limit of 2 returns the two oldest fresh events, and the stale row is left out.
        assertEquals("[{\"ev\":\"1\"},{\"ev\":\"2\"}]", db.select(2, 24));
        // Removes as many kept rows as the batch size, so the next read starts at event 3.
        db.delete(2);
        assertEquals("[{\"ev\":\"3\"}]", db.select(10, 24));
        db.delete(10);
        assertEquals("", db.select(10, 24));
    }
}
