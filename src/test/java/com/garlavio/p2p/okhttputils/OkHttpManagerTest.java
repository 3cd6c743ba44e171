/*
 * Tests the HTTP helper against a real JDK HttpServer on a free local port, so each request really
 * travels over a socket. Setup points BASE_URL at that server and stores a token. Each Reply
 * handler records the raw request text into seen and answers with a fixed status and body. Every
 * call gets a Recorder, and waitFor drives the main looper until onFinish has run, since callbacks
 * delivered to the main thread run only when its looper is driven. The Recorder's outcome string
 * then names which callbacks fired, in order.
 */
package com.garlavio.p2p.okhttputils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.squareup.okhttp.Request;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Requests reach the server on BASE_URL with the login cookie and the params, and every outcome
 * comes back on the main thread: the parsed answer, a refusal (code != "0"), a server error, a
 * server that cannot be reached and no network at all; onFinish after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class OkHttpManagerTest {

    /**
     * Type parsed from the answer; the /api/ok body's data object has name and count to match
     * these fields.
     */
    public static class Answer extends BaseRequestBean {
        public Data data;

        public static class Data {
            public String name;
            public int count;
        }
    }

    /**
     * Created again for each test on port 0, so the system picks a free port.
     */
    private HttpServer server;
    /**
     * Raw text of every request received, in arrival order. Handlers add to it under its lock,
     * from the server's thread.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Code "0" is the success answer. The other two contexts give a refusal with code 99 and
        // an HTTP 500 with a non-JSON body.
        server.createContext("/api/ok", new Reply(200, "{\"code\":\"0\",\"data\":{\"name\":\"tea\",\"count\":3}}"));
        server.createContext("/api/refused", new Reply(200, "{\"code\":\"99\",\"message\":\"sold out\"}"));
        server.createContext("/api/broken", new Reply(500, "oops"));
        server.start();
        // Each test uses the URL of this run's port.
        OdyApplication.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
        // The token that the cookie check below expects as ut=ut-123.
        OdyApplication.putValueByKey("token", "ut-123");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void answersComeBackOnTheMainThread() {
        Map<String, String> params = new HashMap<>();
        params.put("mpId", "42");

        // Recorder is abstract, so each use is an empty anonymous subclass. That subclass also
        // records Answer as its generic superclass argument.
        Recorder<Answer> post = new Recorder<Answer>() {
        };
        OkHttpManager.postAsyn("/api/ok", post, params);
        waitFor(post);
        // Only onResponse(T) adds "response" to outcome, so "response" alone means no other
        // outcome callback ran.
        assertEquals("response", post.outcome);
        assertEquals("tea", post.answer.data.name);
        assertEquals(3, post.answer.data.count);
        // onMain stays true only if every noted callback and onFinish ran on the main looper.
        assertTrue(post.onMain && post.finished);
        // seen.get(0) is this POST, because it is the first request of the test.
        String request = seen.get(0);
        assertTrue(request, request.startsWith("POST /api/ok"));
        // The params go in the body, next to a sessionId field that the helper adds.
        assertTrue(request, request.contains("mpId=42") && request.contains("sessionId="));
        // The stored token travels as the ut cookie.
        assertTrue(request, request.contains("Cookie: ut=ut-123;"));

        Recorder<Answer> get = new Recorder<Answer>() {
        };
        OkHttpManager.getAsyn("/api/ok", params, get);
        waitFor(get);
        assertEquals("response", get.outcome);
        // The raw body is also handed to onResponse(String).
        assertTrue(get.raw, get.raw.startsWith("{\"code\":\"0\""));
        assertEquals("tea", get.answer.data.name);
        // For GET, the params are put in the query string.
        assertTrue(seen.get(1), seen.get(1).startsWith("GET /api/ok?") && seen.get(1).contains("mpId=42"));
    }

    @Test
    public void refusalsAndErrorsComeBackOnTheMainThread() throws IOException {
        Recorder<Answer> refused = new Recorder<Answer>() {
        };
        OkHttpManager.getAsyn("/api/refused", new HashMap<String, String>(), refused);
        waitFor(refused);
        // Code 99 goes to onFailed with the server's code and message, not to onResponse.
        assertEquals("failed 99 sold out", refused.outcome);
        assertTrue(refused.onMain && refused.finished);

        Recorder<Answer> broken = new Recorder<Answer>() {
        };
        // An HTTP 500 with a non-JSON body ends in onError.
        OkHttpManager.postJsonAsyn("/api/broken", broken, new HashMap<String, String>());
        waitFor(broken);
        assertEquals("error", broken.outcome);
        assertTrue(broken.onMain && broken.finished);

        // Binds a free port, then closes the socket, leaving a port with nothing listening, so the
        // connection is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        OdyApplication.BASE_URL = "http://127.0.0.1:" + closedPort;
        Recorder<Answer> unreachable = new Recorder<Answer>() {
        };
        OkHttpManager.postAsyn("/api/ok", unreachable, new HashMap<String, String>());
        waitFor(unreachable);
        assertEquals("error", unreachable.outcome);
        // The connection failure reaches onError together with its exception.
        assertNotNull(unreachable.error);
        assertTrue(unreachable.onMain && unreachable.finished);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the helper reports onNetError.
        shadowOf(cm).setActiveNetworkInfo(null);
        // BASE_URL points back at the live server, so an unchanged seen size proves nothing was
        // sent rather than a failed connect.
        OdyApplication.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
        int sent = seen.size();
        Recorder<Answer> offline = new Recorder<Answer>() {
        };
        OkHttpManager.postAsyn("/api/ok", offline, new HashMap<String, String>());
        waitFor(offline);
        assertEquals("net", offline.outcome);
        assertTrue(offline.onMain && offline.finished);
        assertEquals(sent, seen.size());
    }

    /**
     * Drives the main looper in 10 ms steps for up to 10 s until onFinish has run, and fails with
     * "no callback" otherwise.
     */
    private static void waitFor(Recorder<?> recorder) {
        long end = System.currentTimeMillis() + 10_000;
        while (!recorder.finished && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("no callback", recorder.finished);
    }

    /**
     * Records which callbacks fired, what they carried, and whether each ran on the main thread.
     */
    abstract static class Recorder<T> extends OkHttpManager.ResultCallback<T> {
        String outcome;
        T answer;
        String raw;
        Exception error;
        boolean onMain = true;
        boolean finished;

        private void note(String what) {
            // Joins outcomes with "+", so two outcome callbacks for one call would read, for
            // example, "error+net" and fail the equality asserts.
            outcome = outcome == null ? what : outcome + "+" + what;
            // The &= keeps onMain false once any callback has run off the main thread.
            onMain &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onResponse(T response) {
            answer = response;
            note("response");
        }

        /**
         * The raw string is kept but not noted, so it never changes outcome.
         */
        @Override
        public void onResponse(String response) {
            raw = response;
        }

        @Override
        public void onFailed(String code, String message) {
            note("failed " + code + " " + message);
        }

        @Override
        public void onError(Request request, Exception e) {
            error = e;
            note("error");
        }

        @Override
        public void onNetError() {
            note("net");
        }

        /**
         * finished is set last, after the thread check, because waitFor stops as soon as it is
         * true.
         */
        @Override
        public void onFinish() {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            finished = true;
        }
    }

    /**
     * An inner class rather than a static one, so it can add to the test's seen list.
     */
    private class Reply implements HttpHandler {
        private final int status;
        private final byte[] body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            // Builds the request as text: method and URI, each header as "name: values", then the
            // body.
            StringBuilder request = new StringBuilder(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n");
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                request.append(h.getKey()).append(": ").append(String.join(",", h.getValue())).append("\n");
            }
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads to the end of the stream, where read returns -1 and the loop stops.
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            request.append(bytes.toString("UTF-8"));
            // Synchronised because handlers run on the server's thread while the test reads seen.
            synchronized (seen) {
                seen.add(request.toString());
            }
            // The body length is known up front, so it is sent as a fixed Content-Length.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
