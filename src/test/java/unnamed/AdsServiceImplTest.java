package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The ads service of the placement config (AdsServiceImpl, chosen by the server's discover
 * settings), against an ad server on this machine reached through the ads preference
 * "ads.server.url": the activity's lifecycle loads the config, the service preloads ads, the feed's
 * list shows one in its slot and its impression and click are reported; a failed config request is
 * retried.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsServiceImplTest {
    /** The discover settings option that picks this service. */
    private static final int PLACEMENT_CONFIG_SERVICE = 1073741824;

    private HttpServer server;
    private String base;
    final List<String> hits = new CopyOnWriteArrayList<>();
    final List<String> queries = new CopyOnWriteArrayList<>();
    final Map<String, String> bodies = new ConcurrentHashMap<>();
    volatile String config;
    volatile String search;
    /** How many config requests fail before the server answers. */
    final AtomicInteger failures = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        AdsServiceReset.reset();
        FileStorage.init(RuntimeEnvironment.getApplication());
        assertTrue(CachedInfo.deliver(InfoKey.RECOMMENDED_SETTINGS, discoverSettings(PLACEMENT_CONFIG_SERVICE)));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The start stages that the ad client's parameters wait for (StartupAction: 16,
        // FontMetricsLoader: 256, AbTestingConfig: 0x200000); the test runs no start.
        TaskScheduler.recordPhase(16 | 256 | 0x200000);
        AppContext.getPreferences(PrefName.ADS).edit().putString(AdNetworkClient.SERVER_URL_KEY, base).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        CachedInfo.deliver(InfoKey.RECOMMENDED_SETTINGS, discoverSettings(0));
        AdsServiceReset.reset();
    }

    /** The server's discover settings: no categories, flags or language, the given options. */
    private static byte[] discoverSettings(int options) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(0);
        StreamCodec.writeString(out, "");
        out.write(0);
        StreamCodec.writeInt(out, options);
        StreamCodec.writeShort(out, 0);
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.add(path);
        if (path.equals("/event")) {
            queries.add(exchange.getRequestURI().getQuery());
        }
        bodies.put(path, read(exchange.getRequestBody()));
        if (path.equals("/v1/configs/generate") && failures.getAndDecrement() > 0) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        String answer = path.equals("/v1/configs/generate") ? config
                : path.endsWith("/ads/search") ? search
                : path.equals("/event") || path.equals("/impression") || path.equals("/click") ? "ok" : null;
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The main thread's clock moves on too, for the service's timers (the retry back-off).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String placementConfig(String ipCountry) {
        return "{\"accessId\":\"access-1\",\"clientParams\":{"
                + "\"requestParams\":{\"backOffInitialIntervalInMillis\":1000,\"backOffMaxIntervalInMillis\":60000,"
                + "\"backOffMultiplier\":2,\"maxCachedAdCount\":3,\"maxConcurrentRequestCount\":2},"
                + "\"validityParams\":{\"maxOpportunityCount\":0,\"maxTimeInMillis\":3600000},"
                + "\"generalParams\":{\"ipCountry\":\"" + ipCountry + "\",\"serverAbGroup\":\"b\"},"
                + "\"slotParams\":{\"minTimeToReplaceOutOfScreenAdInMillis\":30000}},"
                + "\"placements\":[{\"averageEcpmInUsd\":1.5,\"ecpmModifierInUsd\":0.1,\"id\":7,\"key\":\"feed-key\","
                + "\"type\":\"online\",\"provider\":\"sdkGb\",\"targetedSpaceNames\":[\"MAIN_FEED\"]}],"
                + "\"spaces\":[{\"name\":\"MAIN_FEED\",\"slotStyle\":\"big\",\"distanceBetweenSlots\":4,\"firstSlotAtPosition\":2}]}";
    }

    /** An article of the feed; its view is a line of text. */
    private static final class Item extends AdapterItem {
        static final int TYPE = IdGenerator.nextId();

        @Override
        public int computeViewType() {
            return TYPE;
        }
    }

    private static final ViewTypeHolderFactory ARTICLES = (parent, viewType) ->
            viewType == Item.TYPE ? new BaseItemHolder(new TextView(parent.getContext())) : null;

    private String searchAnswer(String headline) {
        return "{\"expirationTimestamp\":" + (System.currentTimeMillis() + 3600000) + ",\"ads\":[{\"adType\":\"SINGLE\","
                + "\"creative\":{\"creativeType\":\"BIG_CARD\",\"headlineText\":\"" + headline + "\",\"bodyText\":\"Read more\","
                + "\"bigImageUrl\":\"" + base + "/big.png\",\"ctaButtonVisible\":true,\"ctaButtonText\":\"Open\"},"
                + "\"eventTrackers\":[{\"eventType\":\"IMPRESSION\",\"urls\":[\"" + base + "/event?imp\"]},"
                + "{\"eventType\":\"CLICK\",\"urls\":[\"" + base + "/event?clk\"]}],"
                + "\"clickUrl\":\"" + base + "/landing\"}]}";
    }

    @Test
    public void theActivitysLifecycleLoadsTheConfigAndTheServiceBuildsItsPipeline() {
        config = placementConfig("NO");
        search = searchAnswer("Cheap flights");
        AdsService service = AppContext.getAdsService();
        assertTrue(service instanceof AdsServiceImpl);
        ActivityController<FragmentActivity> activity = Robolectric.buildActivity(FragmentActivity.class);
        service.onResult(new AdLifecycleHook(activity.get().getLifecycle()));
        activity.setup();
        AdsServiceImpl impl = (AdsServiceImpl) service;
        waitFor(() -> impl.adController != null && !impl.adCache.ads.isEmpty());
        // The config came with the device and app in a POST to the generate endpoint.
        assertTrue(bodies.get("/v1/configs/generate").contains("\"packageName\":\"com.opera.android\""));
        assertEquals("NO", service.getConfigVersion());
        assertEquals("access-1", service.getConfigSource());
        // The preloader searched the ad server for the feed's placement and pooled its ad.
        assertTrue(hits.contains("/v1/dps/access-1/ads/search"));
        // The search names the placement and its slot style in its JSON body.
        assertTrue(bodies.get("/v1/dps/access-1/ads/search").contains("\"placementKey\":\"feed-key\""));
        assertTrue(bodies.get("/v1/dps/access-1/ads/search").contains("\"slotStyle\":\"BIG\""));
        FeedItemBase pooled = impl.adCache.ads.get(0);
        assertEquals("Cheap flights", pooled.name);

        // The main feed gets its slots where the config puts them: at 2, then every 4th; the
        // list shows the pooled ad in the first slot once the slot is on the screen.
        List<AdapterItem> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            items.add(new Item());
        }
        StartPageSource feed = service.insertMainFeedAds(new FixedAdapter(items, ARTICLES, null), listener -> { });
        waitFor(() -> feed.getSize() == 8);
        assertTrue(feed.getItemList().get(6) instanceof TitledAd);
        Activity shown = activity.get();
        StartPageRecyclerView list = new StartPageRecyclerView(shown);
        list.setLayoutManager(new LinearLayoutManager(shown));
        list.setAdapter(new StartPageAdapter(feed, feed.getPrimaryFactory(),
                new ItemController(new DefaultPolicy(), list.layoutCallbacks)));
        shown.setContentView(list, new ViewGroup.LayoutParams(480, 4000));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        waitFor(() -> feed.getItemList().get(2) instanceof SizedAd);
        assertEquals("Cheap flights", ((SizedAd) feed.getItemList().get(2)).ad.name);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View card = list.getLayoutManager().findViewByPosition(2);
        assertEquals("Cheap flights", ((TextView) card.findViewById(R.id.ad_headline)).getText().toString());
        // Shown: its impression tracker is pinged and the ad server told; tapped: the same for
        // the click.
        waitFor(() -> queries.contains("imp") && hits.contains("/impression"));
        assertTrue(queries.contains("imp"));
        assertTrue(hits.contains("/impression"));
        card.performClick();
        waitFor(() -> queries.contains("clk") && hits.contains("/click"));
        assertTrue(queries.contains("clk"));
        assertTrue(hits.contains("/click"));
    }

    @Test
    public void aFailedConfigRequestIsRetriedAfterTheBackOff() {
        config = placementConfig("SE");
        search = "";
        failures.set(2);
        AdsService service = AppContext.getAdsService();
        ActivityController<FragmentActivity> activity = Robolectric.buildActivity(FragmentActivity.class);
        service.onResult(new AdLifecycleHook(activity.get().getLifecycle()));
        activity.setup();
        waitFor(() -> ((AdsServiceImpl) service).adController != null);
        assertEquals("SE", service.getConfigVersion());
        assertEquals(3, hits.stream().filter("/v1/configs/generate"::equals).count());
    }
}
