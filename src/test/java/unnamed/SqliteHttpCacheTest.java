package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feed's HTTP cache keeps its responses in a database from one run to the next. */
@RunWith(RobolectricTestRunner.class)
public class SqliteHttpCacheTest {
    private static final String URL = "http://127.0.0.1/feed/v1/category/manifestv2";

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** A run of the app opens the cache and waits until its rows are loaded. */
    private static SqliteHttpCache open() throws InterruptedException {
        SqliteHttpCache cache = new SqliteHttpCache("http-cache-test");
        for (int i = 0; i < 300 && !cache.ready; i++) {
            idle();
        }
        return cache;
    }

    private static HttpResponse2 response(String body) {
        Map<String, List<String>> headers = new HashMap<>();
        headers.put("cache-control", Collections.singletonList("max-age=3600"));
        headers.put("date", Collections.singletonList(DateFormats.format(new Date())));
        return new HttpResponse2(200, headers, body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aResponseStoredAgainInALaterRunIsReadInTheRunAfter() throws Exception {
        open().storeInternal(URL, response("first"), CacheMode.DISK);
        idle();
        open().storeInternal(URL, response("second"), CacheMode.DISK);
        idle();

        HttpResponse cached = open().get(URL);
        assertNotNull(cached);
        assertEquals("second", new String(cached.getBodyBytes(), StandardCharsets.UTF_8));
    }
}
