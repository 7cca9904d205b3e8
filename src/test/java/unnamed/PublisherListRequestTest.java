package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The publisher lists of the news feed (related publishers of a publisher page): read from the
 * cache when a cached answer exists, else fetched, stored and parsed.
 */
@RunWith(RobolectricTestRunner.class)
public class PublisherListRequestTest {
    private static final String LIST = "{\"request_id\":\"r1\",\"publishers\":["
            + "{\"publisher_id\":\"a\",\"publisher_name\":\"A\",\"publisher_logo\":\"http://logo/a\"},"
            + "{\"publisher_id\":\"b\",\"publisher_name\":\"B\",\"publisher_logo\":\"http://logo/b\"},"
            + "{\"publisher_id\":\"a\",\"publisher_name\":\"A again\",\"publisher_logo\":\"http://logo/a2\"}]}";

    /** Remembers what was cached; answers with the response given for a url. */
    private static final class FakeCache implements HttpCache {
        String cachedUrl;
        HttpResponse cached;
        String storedUrl;
        HttpResponse stored;

        @Override
        public HttpResponse get(String url) {
            return url.equals(cachedUrl) ? cached : null;
        }

        @Override
        public HttpResponse put3(String url, int method, HttpResponse response) {
            storedUrl = url;
            stored = response;
            return response;
        }

        @Override
        public void post(Runnable task) {
            task.run();
        }
    }

    /** Keeps the requests sent instead of sending them. */
    private static final class FakeRequester implements ApiRequestExecutor {
        final List<JsonApiRequest> requests = new ArrayList<>();
        final List<JsonCallback> callbacks = new ArrayList<>();

        @Override
        public void onRequestSent(JsonApiRequest request, JsonCallback callback) {
            requests.add(request);
            callbacks.add(callback);
        }

        @Override
        public void onResponseReceived(ApiRequest request, FeedCallback callback) {
        }
    }

    private static final class Result implements SyncCallback {
        Set<PublisherInfo> publishers;
        int failures;

        @Override
        public void onFailure() {
            failures++;
        }

        @Override
        public void onSuccess(Set<PublisherInfo> set) {
            publishers = set;
        }
    }

    private static DeviceIdRequest device() throws Exception {
        URL feed = new URL("https://news.example/api");
        return new DeviceIdRequest(new HostsConfig(feed, feed, feed, null, null), 0, "dev1");
    }

    private static HttpResponse body(String text) {
        return new HttpResponse2(200, Collections.emptyMap(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static final String URL = "https://news.example/api/v1/video/relatedpubs/dev1/p7";

    @Test
    public void cachedListIsReadInOrderWithoutDuplicatesAndWithoutARequest() throws Exception {
        FakeCache cache = new FakeCache();
        cache.cachedUrl = URL;
        cache.cached = body(LIST);
        FakeRequester requester = new FakeRequester();
        Result result = new Result();

        new RelatedPubsRequest(requester, device(), "p7", cache).load(result);

        assertTrue(requester.requests.isEmpty());
        assertEquals(0, result.failures);
        List<String> ids = new ArrayList<>();
        for (PublisherInfo info : result.publishers) {
            ids.add(info.publisherId);
            assertEquals("r1", info.extra.requestId);
        }
        assertEquals(java.util.Arrays.asList("a", "b"), ids);
        // The first copy of a repeated publisher is the one kept.
        assertEquals("A", result.publishers.iterator().next().name);
    }

    @Test
    public void unreadableCachedListFailsAndDoesNotFallBackToTheNetwork() throws Exception {
        FakeCache cache = new FakeCache();
        cache.cachedUrl = URL;
        cache.cached = body("not json");
        FakeRequester requester = new FakeRequester();
        Result result = new Result();

        new RelatedPubsRequest(requester, device(), "p7", cache).load(result);

        assertEquals(1, result.failures);
        assertNull(result.publishers);
        assertTrue(requester.requests.isEmpty());
    }

    @Test
    public void fetchedListIsStoredUnderItsUrlBeforeItIsParsed() throws Exception {
        FakeCache cache = new FakeCache();
        FakeRequester requester = new FakeRequester();
        Result result = new Result();

        new RelatedPubsRequest(requester, device(), "p7", cache).load(result);

        assertEquals(1, requester.requests.size());
        assertEquals(URL, requester.requests.get(0).url);
        HttpResponse answer = body(LIST);
        requester.callbacks.get(0).onSuccess(answer, new JSONObject(LIST));
        assertEquals(URL, cache.storedUrl);
        assertSame(answer, cache.stored);
        assertEquals(2, result.publishers.size());
    }

    @Test
    public void failedFetchIsReportedAsFailure() throws Exception {
        FakeRequester requester = new FakeRequester();
        Result result = new Result();

        new RelatedPubsRequest(requester, device(), "p7", null).load(result);
        requester.callbacks.get(0).onResult(false, "timeout");

        assertEquals(1, result.failures);
        assertNull(result.publishers);
    }
}
