package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Remote search suggestions as the omnibar gets them: the engine's suggestion URL is filled with
 * the typed prefix, the server's OpenSearch answer is read in the background and handed over on
 * the main thread. The server is a local one on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionsTest {
    private HttpServer server;
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private volatile String answer = "[\"hel\",[\"hello\",\"help\",\"\",\"helsinki\"]]";
    private volatile int status = 200;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/suggest", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private SearchEngineData engine() {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        return new SearchEngineData("Local", null, base + "/search?q=%s",
                base + "/suggest?hl=#{locale}&q=#{query}|3", false, true, null);
    }

    private List<String> fetch(SearchEngineData engine, String prefix, boolean isPrivate) throws Exception {
        final List<List<String>> results = new ArrayList<>();
        SuggestionEngine.requestSuggestions(engine, prefix, isPrivate, results::add);
        // The fetch runs on the suggestion engine's own thread; the answer comes on the main one.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void suggestionsOfTheServerReachTheListenerOnTheMainThread() throws Exception {
        List<String> result = fetch(engine(), "hel lo", false);
        // Empty entries are dropped; the order of the server is kept.
        assertEquals(Arrays.asList("hello", "help", "helsinki"), result);
        // The prefix is encoded into the URL and the "|3" format suffix is not sent.
        assertEquals(1, queries.size());
        assertTrue(queries.get(0), queries.get(0).endsWith("&q=hel%20lo"));
    }

    @Test
    public void privateTabsAndFailingServersGetNoSuggestions() throws Exception {
        assertEquals(Collections.emptyList(), fetch(engine(), "hel", true));
        assertTrue(queries.isEmpty());

        status = 500;
        assertEquals(Collections.emptyList(), fetch(engine(), "hel", false));

        status = 200;
        answer = "<html>not a suggestion answer</html>";
        assertEquals(Collections.emptyList(), fetch(engine(), "hel", false));
    }
}
