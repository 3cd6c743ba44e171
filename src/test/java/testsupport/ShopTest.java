package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.debug.Environment;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** Base of the job tests: the stand-in shop server runs, and the app is pointed at it as its environment screen does. */
public abstract class ShopTest {
    protected ShopServer server;
    /** The server of the running test: waitFor reads its state under its lock, as its handlers change it. */
    private static ShopServer running;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.fromSystemProperty().start(0);
        running = server;
        OdyApplication app = (OdyApplication) RuntimeEnvironment.getApplication();
        Environment env = app.getCurrentEnvironment();
        env.setBaseUrl(server.baseUrl());
        env.setH5Url(server.baseUrl());
        env.setCompanyId("52");
        app.setCurrentEnvironment(env);
        // Rows' buttons take no tap for 500 ms after any such tap (one static flag), which an earlier test may have left set.
        Field taps = com.garlavio.p2p.base.PreventDoubleClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // An answer still on its way would be posted to the main looper after this test ends, and the next test's
        // setup would run it before that test's app exists: let every request and map search end now.
        answersQueued();
        mapSearchesEnded();
        // Screens a test leaves open stay subscribed to the process-wide EventBus; a fresh bus keeps
        // them from receiving the next test's events (MainActivity ends the process on one of them).
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Waits, without running the main looper, until the app's requests are answered and their answers wait on it. */
    protected static void answersQueued() throws Exception {
        Field instance = OkHttpManager.class.getDeclaredField("sInstance");
        Field client = OkHttpManager.class.getDeclaredField("mClient");
        instance.setAccessible(true);
        client.setAccessible(true);
        if (instance.get(null) == null) {
            return;
        }
        Dispatcher calls = ((OkHttpClient) client.get(instance.get(null))).getDispatcher();
        for (int i = 0; calls.getRunningCallCount() + calls.getQueuedCallCount() > 0; i++) {
            assertTrue("requests not answered in 30 s", i < 3000);
            Thread.sleep(10);
        }
    }

    /** Pushes the list up to load more, as letting go past the footer does. */
    public static void loadMore(View swipe) throws Exception {
        Field push = OdySwipeRefreshLayout.class.getDeclaredField("mPushListener");
        push.setAccessible(true);
        ((OdySwipeRefreshLayout.OnPushLoadMoreListener) push.get(swipe)).onLoadMore();
    }

    /** With the endpoint failing (HTTP 500), pushes the list twice, each after the answer came: the pages asked for. */
    protected List<String> pagesAskedOnFailedPushes(String constant, View swipe) throws Exception {
        List<String> asked = new ArrayList<>();
        server.on(constant, req -> {
            asked.add(req.get("pageNo"));
            throw new IllegalStateException("server down");
        });
        for (int i = 0; i < 2; i++) {
            loadMore(swipe);
            answersQueued();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return asked;
    }

    /** Waits until the map SDK's searches (run on its one pool, ThreadPoolExecutorUtil) have posted their answers. */
    private static void mapSearchesEnded() throws Exception {
        Class<?> util = Class.forName("com.amap.api.col.s.an");
        Field instance = util.getDeclaredField("c");
        Field pool = util.getDeclaredField("b");
        instance.setAccessible(true);
        pool.setAccessible(true);
        if (instance.get(null) == null) {
            return;
        }
        ThreadPoolExecutor searches = (ThreadPoolExecutor) pool.get(instance.get(null));
        for (int i = 0; searches.getActiveCount() > 0 || !searches.getQueue().isEmpty(); i++) {
            assertTrue("map searches not ended in 30 s", i < 3000);
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from the network threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static boolean holds(BooleanSupplier condition) {
        synchronized (running != null ? running : ShopTest.class) {
            return condition.getAsBoolean();
        }
    }

    /** Lets the main looper's clock run on, so delayed messages (timers) are delivered. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity the app asked to start last, with that Intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
