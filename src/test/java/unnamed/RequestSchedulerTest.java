package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through the scheduler, against a small HTTP server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class RequestSchedulerTest {
    static class Recorder implements RequestCallback {
        final List<String> events = new ArrayList<>();
        byte[] data;
        String contentType;

        @Override
        public void onError(boolean retryable, char flagChar, int errorCode) {
            events.add("error " + retryable + " " + errorCode);
        }

        @Override
        public void onResult(String finalUrl, String contentType, int statusCode, long totalTimeMs,
                int responseTimeMs, String[] headers, byte[] data, String connectionInfo) {
            events.add("result " + statusCode + " " + finalUrl);
            this.data = data;
            this.contentType = contentType;
        }
    }

    private HttpServer server;
    private String base;
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/page", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, 200, "hello from " + exchange.getRequestURI().getPath());
            }
        });
        server.createContext("/held", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                reply(exchange, 200, "released");
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        release.countDown();
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/plain");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the main thread until the condition holds (fetches finish on other threads). */
    private static void runUntil(Recorder recorder, int events) throws InterruptedException {
        for (int i = 0; i < 500 && recorder.events.size() < events; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchesThePageAndFreesItsSlot() throws Exception {
        RequestScheduler scheduler = new RequestScheduler();
        Recorder recorder = new Recorder();
        RequestHandle handle = scheduler.submit(base + "/page", 0, 0, recorder);
        assertTrue(handle != null);
        assertEquals(1, scheduler.activeRequests.size());

        runUntil(recorder, 1);

        assertEquals(1, recorder.events.size());
        assertEquals("result 200 " + base + "/page", recorder.events.get(0));
        assertArrayEquals("hello from /page".getBytes(StandardCharsets.UTF_8), recorder.data);
        assertEquals("text/plain", recorder.contentType);
        assertTrue(scheduler.activeRequests.isEmpty());
    }

    @Test
    public void atMostFourRunAtOnceAndTheRestWait() throws Exception {
        RequestScheduler scheduler = new RequestScheduler();
        Recorder recorder = new Recorder();
        for (int i = 0; i < 5; i++) {
            scheduler.submit(base + "/held", 0, 0, recorder);
        }
        assertEquals(4, scheduler.activeRequests.size());
        assertEquals(1, scheduler.pendingRequests.size());

        release.countDown();
        runUntil(recorder, 5);

        assertEquals(5, recorder.events.size());
        assertTrue(scheduler.pendingRequests.isEmpty());
        assertTrue(scheduler.activeRequests.isEmpty());
    }

    @Test
    public void cancelledRequestIsNeverAnswered() throws Exception {
        RequestScheduler scheduler = new RequestScheduler();
        Recorder cancelled = new Recorder();
        Recorder other = new Recorder();
        scheduler.submit(base + "/held", 0, 0, cancelled).cancel();
        scheduler.submit(base + "/page", 0, 0, other);
        assertEquals(1, scheduler.activeRequests.size());

        release.countDown();
        runUntil(other, 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(cancelled.events.isEmpty());
        assertEquals(1, other.events.size());
    }

    @Test
    public void failedRequestIsRetriedTwiceThenReported() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        RequestScheduler scheduler = new RequestScheduler();
        Recorder recorder = new Recorder();
        scheduler.submit("http://127.0.0.1:" + closedPort + "/", 0, 0, recorder);

        for (int i = 0; i < 500 && recorder.events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        assertEquals(1, recorder.events.size());
        assertEquals("error true -1", recorder.events.get(0));
        assertTrue(scheduler.activeRequests.isEmpty());
        assertTrue(scheduler.delayedRequests.isEmpty());
    }
}
