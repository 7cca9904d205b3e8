package com.opera.android.crashhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppContext;
import unnamed.AppStartup;
import unnamed.CrashDumpDirectory;
import unnamed.CrashReporter;
import unnamed.LocalServers;
import unnamed.PrefName;
import unnamed.SystemJobScheduler;
import unnamed.UploadAction;

/**
 * Crash reports: a reported exception is written as a dump by the native crash reporter, made
 * ready by the preparation service and sent by the upload service to the crash collector; so is
 * an exception that nothing catches, which the app's crash handler writes.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportUploadTest {
    private LocalServers server;
    private SSLSocketFactory previousFactory;

    @Before
    public void setUp() throws Exception {
        SystemJobScheduler.clear();
        server = new LocalServers();
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(LocalServers.clientSocketFactory());
        AppContext.getPreferences(PrefName.CRASH_HANDLER).edit()
                .putString("collector.url", server.baseUrl() + "/collector/submit").apply();
        // As a background job starts the app's native part, which sets up the crash reporter
        // (once a process: an earlier test may have started it, for another app's cache).
        AppStartup.startWithContext(RuntimeEnvironment.getApplication());
        AppStartup.initNativeLibs();
        AppStartup.start();
        ShadowLooper.idleMainLooper();
        NativeBreakpadReporter.initBreakpad(new CrashDumpDirectory().getDumpsDirectory().toString());
    }

    @After
    public void tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        server.close();
    }

    private static String gunzip(byte[] body) throws Exception {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Waits for the collector's first request and returns its unzipped body. */
    private String receivedReport() throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (server.requests.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(1, server.requests.size());
        LocalServers.Request request = server.requests.get(0);
        assertEquals("POST", request.method);
        assertTrue(request.contentType, request.contentType.startsWith("multipart/form-data; boundary="));
        String report = gunzip(request.body);
        String boundary = request.contentType.substring("multipart/form-data; boundary=".length());
        assertTrue(report.startsWith("--" + boundary + "\r\n"));
        assertTrue(report.endsWith("--" + boundary + "\r\n"));
        return report;
    }

    @Test
    public void reportedExceptionReachesTheCollector() throws Exception {
        CrashReporter.report(new IllegalStateException("broken state"));
        // Preparation, then the search for the newest dump, then its upload.
        assertEquals(3, SystemJobScheduler.runJobs());

        String report = receivedReport();
        // The app's crash keys and the crash time join the dump's own fields.
        assertTrue(report, report.contains("name=\"CrashTime\""));
        assertTrue(report, report.contains("java.lang.IllegalStateException: broken state"));
    }

    @Test
    public void anUncaughtExceptionOnAWorkerThreadReachesTheCollector() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker broke");
        });
        worker.start();
        worker.join();
        // The crashed process leaves the dump ready and starts nothing (see the README); the test
        // starts the upload service's search for the newest dump, which sends it.
        MinidumpUploadService.handleAction(UploadAction.FIND_LAST);
        assertEquals(2, SystemJobScheduler.runJobs());

        String report = receivedReport();
        assertTrue(report, report.contains("name=\"CrashTime\""));
        assertTrue(report, report.contains("java.lang.IllegalStateException: worker broke"));
    }
}
