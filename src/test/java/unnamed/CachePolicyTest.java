package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CachePolicyTest {
    private static HttpResponse response(int status, String... headers) {
        Map<String, List<String>> map = new HashMap<>();
        for (int i = 0; i < headers.length; i += 2) {
            map.put(headers[i], Collections.singletonList(headers[i + 1]));
        }
        return new HttpResponse2(status, map, new byte[] {1, 2, 3});
    }

    private static String now() {
        return DateFormats.format(new Date());
    }

    @Test
    public void explicitLifetimeIsCachedOnDiskUnlessNoStore() {
        assertEquals(CacheMode.DISK, CachePolicy.decideCacheMode(
                response(200, "date", now(), "cache-control", "max-age=600"), HttpMethod2.POST));
        assertEquals(CacheMode.MEMORY_ONLY, CachePolicy.decideCacheMode(
                response(200, "date", now(), "cache-control", "max-age=600, no-store"), HttpMethod2.GET));
    }

    @Test
    public void noCacheAndPastExpiryAreExpired() {
        assertEquals(CacheMode.EXPIRED, CachePolicy.decideCacheMode(
                response(200, "cache-control", "no-cache"), HttpMethod2.GET));
        assertEquals(CacheMode.EXPIRED, CachePolicy.decideCacheMode(
                response(200, "expires", "-1"), HttpMethod2.GET));
        assertEquals(CacheMode.EXPIRED, CachePolicy.decideCacheMode(
                response(200, "expires", "Sun, 06 Nov 1994 08:49:37 GMT"), HttpMethod2.GET));
    }

    @Test
    public void withoutHeadersOnlySomeGetResponsesAreCached() {
        assertEquals(CacheMode.DISK, CachePolicy.decideCacheMode(response(200, "date", now()), HttpMethod2.GET));
        assertEquals(CacheMode.DISK, CachePolicy.decideCacheMode(response(301, "date", now()), HttpMethod2.GET));
        assertEquals(CacheMode.NOT_CACHEABLE, CachePolicy.decideCacheMode(response(200, "date", now()), HttpMethod2.POST));
        assertEquals(CacheMode.NOT_CACHEABLE, CachePolicy.decideCacheMode(response(404, "date", now()), HttpMethod2.GET));
    }

    @Test
    public void storedResponseWithoutDateIsExpiredForTheServer() {
        assertTrue(CachePolicy.isExpired(response(200)));
        assertFalse(CachePolicy.isExpired(response(200, "date", now(), "cache-control", "max-age=600")));
        // A directive with a value does not count: "no-cache=x" is not no-cache.
        assertFalse(CachePolicy.isExpired(response(200, "date", now(), "cache-control", "no-cache=x, max-age=600")));
    }
}
