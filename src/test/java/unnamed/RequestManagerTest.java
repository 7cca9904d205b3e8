package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The JSON requests that the news feed, comments and other parts send through the app's request
 * queue, against a small server on this machine: a cacheable request for a URL already being
 * fetched joins that fetch; a POST carries its JSON body; a failed status or an unreachable server
 * is reported, as is an answer that is not the JSON the caller reads; the news feed's queue sends
 * its requests one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private HttpServer server;
    private String base;
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private final CountDownLatch release = new CountDownLatch(1);

    /** Records what a caller of the request manager is told. */
    static class Recorder extends JsonCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(HttpResponse response, JSONObject data) {
            events.add("ok " + data);
        }

        @Override
        public void onResult(boolean errorOrEmpty, String reason) {
            events.add("failed");
        }
    }

    /**
     * Makes the app's HTTP queue anew, as a new process has it. The queue is a process-wide
     * singleton, and one left by an earlier test may wait for messages (a retry, the compression
     * proxy's start-up timeout) that the test runner dropped from the main looper between tests.
     */
    static void useAFreshHttpQueue() throws ReflectiveOperationException {
        Field queue = AppContext.class.getDeclaredField("imageLoader");
        queue.setAccessible(true);
        queue.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        useAFreshHttpQueue();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/news", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            reply(exchange, 200, "{\"items\":1}");
        });
        server.createContext("/comments", exchange -> {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            seen.add(exchange.getRequestMethod() + " " + type + " " + readAll(exchange.getRequestBody()));
            reply(exchange, 500, "{}");
        });
        server.createContext("/broken", exchange -> reply(exchange, 200, "<html>busy</html>"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void runUntil(List<String> events, int count) throws InterruptedException {
        for (int i = 0; i < 300 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RequestManager newsTransport() {
        return new RequestManager(new CookieManager(), new TrackedRequestFactory());
    }

    @Test
    public void aCacheableRequestForAUrlBeingFetchedJoinsThatFetch() throws Exception {
        RequestManager manager = newsTransport();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        Recorder reload = new Recorder();
        JsonApiRequest request = new JsonApiRequest(base + "/news?action=refresh");
        request.cacheEnabled = true;
        JsonApiRequest again = new JsonApiRequest(base + "/news?action=refresh");
        again.cacheEnabled = true;
        JsonApiRequest forced = new JsonApiRequest(base + "/news?action=refresh");
        forced.cacheEnabled = true;
        forced.forceReload = true;

        manager.fetchJson(request, first);
        manager.fetchJson(again, second);
        manager.fetchJson(forced, reload);
        release.countDown();
        runUntil(first.events, 1);
        runUntil(second.events, 1);
        runUntil(reload.events, 1);

        assertEquals("[ok {\"items\":1}]", first.events.toString());
        assertEquals("[ok {\"items\":1}]", second.events.toString());
        assertEquals("[ok {\"items\":1}]", reload.events.toString());
        // The joined request went out once; the forced reload went out on its own.
        assertEquals(2, seen.size());
    }

    @Test
    public void aPostCarriesItsJsonBodyAndAFailedStatusIsReported() throws Exception {
        Recorder recorder = new Recorder();
        newsTransport().fetchJson(new JsonApiRequest(base + "/comments", "application/json", "{\"text\":\"hi\"}"), recorder);
        runUntil(recorder.events, 1);

        assertTrue(seen.size() >= 1);
        assertEquals("POST application/json; charset=UTF-8 {\"text\":\"hi\"}", seen.get(0));
        assertEquals("[failed]", recorder.events.toString());
    }

    @Test
    public void anUnreachableServerIsReportedOnce() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder recorder = new Recorder();
        newsTransport().fetchJson(new JsonApiRequest("http://127.0.0.1:" + closedPort + "/news"), recorder);
        runUntil(recorder.events, 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(AppContext.getHttpQueue().getKey(), "[failed]", recorder.events.toString());
    }

    @Test
    public void theNewsRequestQueueSendsOneRequestAtATimeInOrder() throws Exception {
        RequestQueue queue = new ApiFactory(newsTransport()).requestQueue;
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        queue.onRequestSent(new JsonApiRequest(base + "/news?n=1"), first);
        queue.onRequestSent(new JsonApiRequest(base + "/news?n=2"), second);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals("the second waits for the first", 1, seen.size());

        release.countDown();
        runUntil(second.events, 1);

        assertEquals("[ok {\"items\":1}]", first.events.toString());
        assertEquals("[ok {\"items\":1}]", second.events.toString());
        assertEquals("[GET /news?n=1, GET /news?n=2]", seen.toString());
    }

    @Test
    public void anAnswerThatIsNotTheJsonTheCallerReadsIsAFailure() throws Exception {
        Recorder notJson = new Recorder();
        newsTransport().fetchJson(new JsonApiRequest(base + "/broken"), notJson);
        runUntil(notJson.events, 1);
        assertEquals("[failed]", notJson.events.toString());

        // A JSON answer without the field that the caller reads fails the same way.
        final List<String> events = new ArrayList<>();
        JsonCallback readsTitle = new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse response, JSONObject data) throws JSONException {
                events.add("ok " + data.getString("title"));
            }

            @Override
            public void onResult(boolean errorOrEmpty, String reason) {
                events.add("failed");
            }
        };
        release.countDown();
        newsTransport().fetchJson(new JsonApiRequest(base + "/news?n=3"), readsTitle);
        runUntil(events, 1);
        assertEquals("[failed]", events.toString());
    }
}
