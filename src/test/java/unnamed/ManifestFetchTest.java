package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The news feed's remote configuration (the category manifest), fetched from the feed host that
 * the hosts configuration names (a small server on this machine stands in for it) and kept in the
 * feed's HTTP cache: the next fetch, in this run or the next one, is answered from the cache; a
 * manifest that can't be used is a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestFetchTest {
    private HttpServer server;
    private volatile String manifest;
    private final List<Uri> requests = new CopyOnWriteArrayList<>();

    static final class Result {
        boolean cached;
        List<FeedType> categories;
        CityList cities;
        String city;
    }

    @Before
    public void setUp() throws Exception {
        RequestManagerTest.useAFreshHttpQueue();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed/v1/category/manifestv2", exchange -> {
            requests.add(Uri.parse(exchange.getRequestURI().toString()));
            byte[] body = manifest.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.getResponseHeaders().add("Cache-Control", "max-age=3600");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private DeviceIdRequest feedHosts() throws Exception {
        URL feed = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/feed/");
        HostsConfig hosts = new HostsConfig(feed, feed, feed, HostsSource.NEWSFEED_HOSTS_SERVICE, new Language("us", "en"));
        return new DeviceIdRequest(hosts, 9, "device-1");
    }

    /** Fetches the manifest as the news feed does, once the cache is ready. */
    private static Result fetch(final DeviceIdRequest hosts, final HttpCache cache) throws InterruptedException {
        final ApiFactory transport = new ApiFactory(new RequestManager(new CookieManager(), new TrackedRequestFactory()));
        final List<Result> results = new ArrayList<>();
        cache.post(new Runnable() {
            @Override
            public void run() {
                new ManifestFetcher(new RequestSender(transport), hosts, cache).fetchManifest(new ManifestCallback() {
                    @Override
                    public void onManifestLoaded(boolean isCached, List<FeedType> categories, CityList cityList, String cityName) {
                        Result result = new Result();
                        result.cached = isCached;
                        result.categories = categories;
                        result.cities = cityList;
                        result.city = cityName;
                        results.add(result);
                    }
                });
            }
        });
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
        }
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void theManifestComesFromTheFeedHostAndThenFromTheCache() throws Exception {
        manifest = "{\"version\":\"7\",\"categories\":[{\"id\":\"sports\",\"name\":\"Sports\"},"
                + "{\"id\":\"tech\",\"name\":\"Tech\",\"enabled\":false},{\"id\":\"\",\"name\":\"Nameless\"}],"
                + "\"city_list\":[],\"cur_city_id\":\"oslo\"}";
        DeviceIdRequest hosts = feedHosts();
        HttpCache cache = new SqliteHttpCache("manifest-test");

        Result first = fetch(hosts, cache);

        assertFalse(first.cached);
        assertEquals(2, first.categories.size());
        assertEquals("sports", first.categories.get(0).name);
        assertEquals("Sports", first.categories.get(0).extra);
        assertFalse(first.categories.get(1).enabled);
        assertTrue(first.cities.cities.isEmpty());
        assertEquals("oslo", first.city);
        assertEquals(1, requests.size());
        Uri request = requests.get(0);
        assertEquals("mini", request.getQueryParameter("product"));
        assertEquals("9", request.getQueryParameter("features"));
        assertEquals("device-1", request.getQueryParameter("uid"));

        manifest = "{\"version\":\"8\",\"categories\":[]}";
        Result second = fetch(hosts, cache);
        assertTrue(second.cached);
        assertEquals(2, second.categories.size());
        assertEquals(1, requests.size());

        // The next run of the app reads the stored manifest from the cache's database.
        Result nextRun = fetch(hosts, new SqliteHttpCache("manifest-test"));
        assertTrue(nextRun.cached);
        assertEquals(2, nextRun.categories.size());
        assertEquals(1, requests.size());
    }

    @Test
    public void aManifestWithoutCategoriesIsAFailure() throws Exception {
        manifest = "{\"version\":\"7\"}";

        Result result = fetch(feedHosts(), new SqliteHttpCache("manifest-broken-test"));

        assertFalse(result.cached);
        assertNull(result.categories);
        assertNull(result.cities);
        assertNull(result.city);
    }
}
