package testsupport;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;

import shopserver.ShopServer;

/** Base of the stand-in server's rule tests: a fresh server with the default data, asked over HTTP. */
public abstract class ApiTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer(null).start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The answer, an error one too, to GET path?query; path is an endpoint's path or the name of its constant. */
    protected JsonObject call(String path, String query) throws Exception {
        String p = path.startsWith("/") ? path : ShopServer.pathOf(path);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + p + "?" + query).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The answer, which must be a success (code "0"). */
    protected JsonObject ok(String path, String query) throws Exception {
        JsonObject r = call(path, query);
        assertEquals(r.toString(), "0", r.get("code").getAsString());
        return r;
    }
}
