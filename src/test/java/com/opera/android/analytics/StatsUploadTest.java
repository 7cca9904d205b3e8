package com.opera.android.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppContext;
import unnamed.AppStartup;
import unnamed.AvroStats;
import unnamed.PrefName;

/**
 * The stats upload: the uploader worker that the end of a session queues sends the session
 * report to the stats server (here a small one on this machine, reached through the stats
 * server setting) and counts whether it was delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsUploadTest {
    private HttpServer server;
    private volatile int status = 201;
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private final List<byte[]> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The app's HTTP queue lives for the JVM: start with a fresh one (as RequestManagerTest).
        Field queue = AppContext.class.getDeclaredField("imageLoader");
        queue.setAccessible(true);
        queue.set(null, null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/binary", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type"));
            bodies.add(out.toByteArray());
            // The local stats server takes a report with 201 and a short answer.
            byte[] answer = "stored".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(answer);
            }
        });
        server.start();
        AppContext.getPreferences(PrefName.OBML_STATS).edit()
                .putString("upload.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/binary").apply();
        // As the worker's own start does: the app's native part and the stats manager.
        AppStartup.startWithContext(RuntimeEnvironment.getApplication());
        AppStartup.initNativeLibs();
        AppStartup.start();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String report() {
        StringBuilder sb = new StringBuilder();
        AvroStats.appendReport(sb);
        return sb.toString();
    }

    /**
     * Queues the upload as the end of a session does, waits for it to reach the server and for
     * its result to be counted, and gives the counts.
     */
    private String upload(String counted) throws InterruptedException {
        OSPUploaderWorker.enqueue();
        long deadline = System.currentTimeMillis() + 10000;
        while ((seen.isEmpty() || !report().contains(counted)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The app's request queue finishes the request on the main thread; let it, so that the
        // queue (kept for the process) has no request left active.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
        return report();
    }

    @Test
    public void sessionReportIsUploadedAndCounted() throws Exception {
        long before = successes(report());
        String after = upload("avro/success/" + (before + 1) + ";");
        assertEquals("POST application/x-osp", seen.get(0));
        // The envelope: a zero byte, then the protocol version.
        assertEquals(0, bodies.get(0)[0]);
        assertTrue(bodies.get(0).length > 5);
        assertEquals(after, before + 1, successes(after));
    }

    @Test
    public void aRefusedUploadIsCountedAsFailed() throws Exception {
        status = 500;
        String after = upload("/500:");
        assertEquals(1, seen.size());
        assertTrue(after, after.contains("/500:1"));
    }

    private static long successes(String report) {
        String tail = report.substring(report.indexOf("avro/success/") + "avro/success/".length());
        return Long.parseLong(tail.substring(0, tail.indexOf(';')));
    }
}
