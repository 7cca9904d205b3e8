package com.opera.android.crashhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContext;
import unnamed.CrashDumpDirectory;
import unnamed.LocalServers;
import unnamed.PrefName;

/**
 * The rules of the crash upload: a dump is tried at most three times, a collector that refuses it
 * leaves it for the next try, and after ten crash uploads in a week only info reports are sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashDumpRulesTest {
    private LocalServers server;
    private SSLSocketFactory previousFactory;
    private File dir;

    @Before
    public void setUp() throws Exception {
        server = new LocalServers();
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(LocalServers.clientSocketFactory());
        AppContext.getPreferences(PrefName.CRASH_HANDLER).edit()
                .putString("collector.url", server.baseUrl() + "/collector/submit").apply();
        dir = new CrashDumpDirectory().getDumpsDirectory();
        dir.mkdirs();
    }

    @After
    public void tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        server.close();
    }

    private File dump(String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("--0123abcd\r\nContent-Disposition: form-data; name=\"x\"\r\n\r\ny\r\n".getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private void awaitRequests(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (server.requests.size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
    }

    @Test
    public void aRefusedDumpWaitsForItsNextTryUntilTheThird() throws Exception {
        server.crashStatus = 500;
        File first = dump("a.dmp1.try1");
        MinidumpUploadService.processDump(first.getPath());
        awaitRequests(1);
        assertEquals(1, server.requests.size());
        assertFalse(first.exists());
        File second = new File(dir, "a.dmp1.try2");
        assertTrue(second.exists());

        MinidumpUploadService.processDump(second.getPath());
        File third = new File(dir, "a.dmp1.try3");
        assertTrue(third.exists());
        // The third try is the last: the dump goes without being sent again.
        awaitRequests(2);
        int sent = server.requests.size();
        MinidumpUploadService.processDump(third.getPath());
        assertFalse(third.exists());
        assertEquals(sent, server.requests.size());
    }

    @Test
    public void afterTenCrashUploadsInAWeekOnlyInfoReportsAreSent() throws Exception {
        List<String> stamps = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            stamps.add(Long.toString(now - i * 1000L));
        }
        AppContext.getPreferences(PrefName.CRASH_HANDLER).edit()
                .putString("upload.stamps", TextUtils.join(",", stamps)).apply();

        File crash = dump("b.dmp1");
        MinidumpUploadService.processDump(crash.getPath());
        assertFalse(crash.exists());
        assertEquals(0, server.requests.size());

        MinidumpUploadService.processDump(dump("c.infodmp1").getPath());
        awaitRequests(1);
        assertEquals(1, server.requests.size());

        // Stamps older than a week no longer count.
        stamps.clear();
        for (int i = 0; i < 10; i++) {
            stamps.add(Long.toString(now - 8L * 24 * 60 * 60 * 1000));
        }
        AppContext.getPreferences(PrefName.CRASH_HANDLER).edit()
                .putString("upload.stamps", TextUtils.join(",", stamps)).apply();
        MinidumpUploadService.processDump(dump("d.dmp1").getPath());
        awaitRequests(2);
        assertEquals(2, server.requests.size());
    }
}
