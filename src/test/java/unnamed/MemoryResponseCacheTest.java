package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryResponseCacheTest {
    private static HttpResponse response(int size, String... headers) {
        Map<String, List<String>> map = new HashMap<>();
        for (int i = 0; i < headers.length; i += 2) {
            map.put(headers[i], Collections.singletonList(headers[i + 1]));
        }
        byte[] body = new byte[size];
        body[0] = 42;
        return new HttpResponse2(200, map, body);
    }

    @Test
    public void cacheableResponseIsServedFromMemory() {
        MemoryResponseCache cache = new MemoryResponseCache();
        HttpResponse stored = response(10, "date", DateFormats.format(new Date()), "cache-control", "max-age=600");
        cache.put3("http://localhost/a", HttpMethod2.GET, stored);

        HttpResponse hit = cache.get("http://localhost/a");
        assertNotNull(hit);
        assertArrayEquals(stored.getBodyBytes(), hit.getBodyBytes());
        assertNull(cache.get("http://localhost/other"));
    }

    @Test
    public void notCacheableIsNotStoredAndExpiredIsKeptForAnHour() {
        MemoryResponseCache cache = new MemoryResponseCache();
        HttpResponse post = response(10, "date", DateFormats.format(new Date()));
        assertSame(post, cache.put3("http://localhost/post", HttpMethod2.POST, post));
        assertNull(cache.get("http://localhost/post"));

        cache.put3("http://localhost/nocache", HttpMethod2.GET, response(10, "cache-control", "no-cache"));
        HttpResponse kept = cache.get("http://localhost/nocache");
        assertNotNull(kept);
        assertEquals("max-age=3600", kept.getHeader("cache-control"));
    }

    @Test
    public void responseLargerThanTheCacheIsReturnedButNotStored() {
        MemoryResponseCache cache = new MemoryResponseCache();
        HttpResponse big = response(51201, "date", DateFormats.format(new Date()), "cache-control", "max-age=600");
        assertSame(big, cache.put3("http://localhost/big", HttpMethod2.GET, big));
        assertNull(cache.get("http://localhost/big"));
    }
}
