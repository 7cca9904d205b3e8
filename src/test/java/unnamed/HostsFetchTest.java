package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.CookieManager;
import java.net.InetSocketAddress;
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
 * Fetching the news hosts from the hosts service (a small server on this machine stands in for
 * it), through the transport that the news feed hands the fetcher: the answer becomes the hosts
 * of the edition; an incomplete answer or a failed request gives none, so the built-in hosts of the
 * edition's region are used.
 */
@RunWith(RobolectricTestRunner.class)
public class HostsFetchTest {
    private HttpServer server;
    private volatile int status = 200;
    private volatile String answer;
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private final List<RequestStatsEvent> stats = new ArrayList<>();
    private final Object statsRecorder = new Object() {
        @Subscribe
        public void onStats(RequestStatsEvent event) {
            stats.add(event);
        }
    };

    @Before
    public void setUp() throws Exception {
        RequestManagerTest.useAFreshHttpQueue();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/host", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        EventBus.register(statsRecorder);
    }

    @After
    public void tearDown() {
        EventBus.unregister(statsRecorder);
        server.stop(0);
    }

    /** Asks for the hosts the way the news feed does (NewsFeedSubscriber), at the local server. */
    private List<HostsConfig> fetchHosts(Language language) throws InterruptedException {
        ApiFactory transport = new ApiFactory(new RequestManager(new CookieManager(), new TrackedRequestFactory()));
        HostsFetcher client = new HostsFetcher(new RequestSender(transport), language);
        String url = new Uri.Builder().scheme("http")
                .encodedAuthority("127.0.0.1:" + server.getAddress().getPort()).encodedPath("v1/host")
                .appendQueryParameter("product", "mini")
                .appendQueryParameter("locale", client.settings.language + "_" + client.settings.country)
                .appendQueryParameter("enable_path", "true").build().toString();
        JsonApiRequest request = new JsonApiRequest(url);
        request.cacheEnabled = true;
        final List<HostsConfig> results = new ArrayList<>();
        client.requestClient.onRequestSent(request, new HostsResponseCallback(client, new HostsCallback() {
            @Override
            public void onHostsLoaded(HostsConfig config) {
                results.add(config);
            }
        }));
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test
    public void theHostsServiceAnswerBecomesTheHostsOfTheEdition() throws Exception {
        answer = "{\"news_feed_host\":\"https://feed.local.test/ng/en/\","
                + "\"article_detail_host\":\"http://articles.local.test/\","
                + "\"account_host\":\"https://account.local.test/\"}";
        Language language = new Language("ng", "en");

        List<HostsConfig> results = fetchHosts(language);

        assertEquals(1, results.size());
        HostsConfig hosts = results.get(0);
        assertEquals(HostsSource.NEWSFEED_HOSTS_SERVICE, hosts.source);
        assertEquals("https://feed.local.test/ng/en/", hosts.newsFeedUrl.toString());
        assertEquals("http://articles.local.test/", hosts.articleDetailUrl.toString());
        assertEquals("https://account.local.test/", hosts.accountUrl.toString());
        assertEquals(language, hosts.language);
        assertEquals("product=mini&locale=en_ng&enable_path=true", queries.get(0));
        // The request is reported as a hosts request that succeeded.
        assertEquals(1, stats.size());
        assertEquals(RequestParam.HOST, stats.get(0).kind);
        assertEquals(FetchResult2.SUCCESS, stats.get(0).result);
    }

    @Test
    public void anIncompleteAnswerOrAFailedRequestGivesNoHosts() throws Exception {
        Language language = new Language("us", "en");
        answer = "{\"news_feed_host\":\"https://feed.local.test/\",\"article_detail_host\":\"\","
                + "\"account_host\":\"https://account.local.test/\"}";
        List<HostsConfig> incomplete = fetchHosts(language);
        assertEquals(1, incomplete.size());
        assertNull(incomplete.get(0));

        answer = "{\"news_feed_host\":\"feed.local.test\",\"article_detail_host\":\"x\",\"account_host\":\"y\"}";
        List<HostsConfig> notUrls = fetchHosts(language);
        assertEquals(1, notUrls.size());
        assertNull(notUrls.get(0));

        status = 500;
        answer = "{}";
        List<HostsConfig> failed = fetchHosts(language);
        assertEquals(1, failed.size());
        assertNull(failed.get(0));
        assertTrue(queries.size() >= 3);
    }

    @Test
    public void noEditionFromTheChannelSourceIsPassedOnAsNoFeedRequest() {
        // The channel source (the recommendations manager) answers that there is no edition.
        ObservableSource<Suggestions> channels = new ObservableSource<Suggestions>(new ConnectivityMonitor()) {
            @Override
            public Disposable subscribe(ValueListener2<Suggestions> listener) {
                listener.onValue(null);
                return () -> { };
            }
        };
        FeedRequestSource requests = new FeedRequestSource(new NewsFeedPrefs(AppContext.getContext()),
                new ConnectivityMonitor(), null, channels);
        final List<LoaderRequest> values = new ArrayList<>();
        requests.observe(new ValueObserver<LoaderRequest>() {
            @Override
            public void onReset() {
            }

            @Override
            public void onValueChanged(LoaderRequest value) {
                values.add(value);
            }
        });
        assertEquals(1, values.size());
        assertNull(values.get(0));
    }

    @Test
    public void withoutAnAnswerAnEditionGetsItsBuiltInHosts() throws Exception {
        HostsConfig nigeria = EndpointRegistry.resolveEndpoints(new Language("ng", "en"));
        assertEquals(HostsSource.APPLICATION_FALLBACK, nigeria.source);
        assertEquals("https://news-af.newsfeed.example/ng/en/", nigeria.newsFeedUrl.toString());
        assertEquals("https://account-af.newsfeed.example/", nigeria.accountUrl.toString());

        // An edition whose language the regional entry does not serve, or a country with no
        // entry, gets the catch-all hosts.
        String fallback = "https://news.feed-api.example/";
        assertEquals(fallback, EndpointRegistry.resolveEndpoints(new Language("ua", "uk")).newsFeedUrl.toString());
        assertEquals(fallback, EndpointRegistry.resolveEndpoints(new Language("se", "sv")).newsFeedUrl.toString());
        assertEquals("https://news-af.newsfeed.example/ua/ru/",
                EndpointRegistry.resolveEndpoints(new Language("ua", "ru")).newsFeedUrl.toString());

        // The account host of stored news hosts is found again from both news hosts.
        assertEquals("https://account-id.newsfeed.example/", EndpointRegistry.findAccountUrl(
                "https://news-sg.newsfeed.example/", "http://news-sg.newsfeed.example/"));
        assertNull(EndpointRegistry.findAccountUrl("https://news-sg.newsfeed.example", "http://news-sg.newsfeed.example/"));
    }
}
