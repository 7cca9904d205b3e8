package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ads service as the app makes it by default (AdsManager), against an ad server on this
 * machine reached through the ads preference "ads.server.url": the config, the ads in the start
 * page's feed with their impressions and clicks, the SDK deliveries, the error paths, the
 * interstitial chances and the reader mode article's ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private HttpServer server;
    private String base;
    final List<String> hits = new CopyOnWriteArrayList<>();
    final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        AdsServiceReset.reset();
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
        AdsServiceReset.reset();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.add(exchange.getRequestURI().toString());
        String answer = answers.get(path);
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String slot(String name, String json) {
        return "{\"name\":\"" + name + "\",\"data\":\""
                + Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}";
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

    /** The ad server's answer with one direct (gb) ad for the slot. */
    private String directAd(String id, String title) {
        return "{\"ret\":\"ok\",\"dat\":{\"accessID\":\"acc-1\",\"concurrent\":false,\"deliveries\":[{\"type\":\"gb\","
                + "\"id\":\"" + id + "\",\"gbSource\":\"src\",\"gbMedia\":\"image\",\"gbCreative\":\"" + base + "/creative.png\","
                + "\"gbIcon\":\"" + base + "/icon.png\",\"gbTitle\":\"" + title + "\",\"gbIntro\":\"Run faster\",\"gbButton\":\"Buy\","
                + "\"gbOpen\":1,\"gbClick\":\"" + base + "/landing\",\"gbImpress\":[\"" + base + "/imp\"],"
                + "\"gbClickTracker\":[\"" + base + "/clk\"]}]}}";
    }

    private boolean hit(String prefix) {
        return hits.stream().anyMatch(h -> h.startsWith(prefix));
    }

    /** The main feed of the start page with six articles, as the feed page hands it to the service. */
    private StartPageSource mainFeed(AdsService service, List<BaseScrollListener> scrollListeners) {
        List<AdapterItem> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            items.add(new Item());
        }
        StartPageSource feed = service.insertMainFeedAds(new FixedAdapter(items, ARTICLES, null), scrollListeners::add);
        feed.getDataSource().onStart();
        return feed;
    }

    /** The feed's list scrolls and comes to rest. */
    private static void scroll(List<BaseScrollListener> scrollListeners) {
        for (BaseScrollListener listener : scrollListeners) {
            listener.onScrollStateChanged(null, RecyclerView.SCROLL_STATE_DRAGGING);
            listener.onScrollStateChanged(null, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    /** The feed's list on the screen, laid out. */
    private static StartPageRecyclerView show(StartPageSource feed) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StartPageRecyclerView list = new StartPageRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new StartPageAdapter(feed, feed.getPrimaryFactory(),
                new ItemController(new DefaultPolicy(), list.layoutCallbacks)));
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 4000));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void theStartPageFeedShowsTheServersAdAndReportsItsImpressionAndClick() {
        answers.put("/config", "{\"ret\":\"ok\",\"ip_country\":\"NO\",\"dat\":["
                + slot("Feed-FRN", "{\"fixed\":[{\"pid\":\"feed-1\",\"style\":\"big\",\"position\":2}]}") + "]}");
        answers.put("/fetch", directAd("d1", "Fast shoes"));
        answers.put("/impression", "ok");
        answers.put("/click", "ok");
        AdsService service = AppContext.getAdsService();
        List<BaseScrollListener> scrollListeners = new ArrayList<>();
        StartPageSource feed = mainFeed(service, scrollListeners);

        // The config places a slot at the third position: a placeholder until an ad is there.
        waitFor(() -> feed.getSize() == 7);
        assertTrue(hit("/config?"));
        assertTrue(feed.getItemList().get(2) instanceof TitledAd);

        scroll(scrollListeners);
        waitFor(() -> feed.getItemList().get(2) instanceof SizedAd);
        assertTrue(hit("/fetch?pid=feed-1&"));
        SizedAd ad = (SizedAd) feed.getItemList().get(2);
        assertEquals("Fast shoes", ad.ad.name);
        assertEquals(7, feed.getSize());

        // The feed's list shows the ad's card where the slot is.
        View card = show(feed).getLayoutManager().findViewByPosition(2);
        assertEquals("Fast shoes", ((TextView) card.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Buy", ((TextView) card.findViewById(R.id.cta_button)).getText().toString());

        // On the screen: the impression goes to the ad server and the impression trackers.
        waitFor(() -> hit("/impression?") && hits.contains("/imp"));
        assertTrue(hits.stream().anyMatch(h -> h.startsWith("/impression?") && h.contains("deliveryID=d1")));
        assertTrue(hits.contains("/imp"));

        // A tap on the card: the click goes to the ad server and the click trackers, and the
        // landing page opens in the browser.
        card.performClick();
        waitFor(() -> hit("/click?") && hits.contains("/clk"));
        assertTrue(hits.stream().anyMatch(h -> h.startsWith("/click?") && h.contains("deliveryID=d1")));
        assertTrue(hits.contains("/clk"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.opera.android.action.OPEN_AD_URL", opened.getAction());
        assertEquals(base + "/landing", opened.getDataString());
    }

    @Test
    public void aPlaceholderOnTheScreenAsksForItsAd() {
        answers.put("/config", "{\"ret\":\"ok\",\"dat\":["
                + slot("Feed-FRN", "{\"fixed\":[{\"pid\":\"feed-5\",\"style\":\"big\",\"position\":1}]}") + "]}");
        answers.put("/fetch", directAd("d5", "Blue hats"));
        List<BaseScrollListener> scrollListeners = new ArrayList<>();
        StartPageSource feed = mainFeed(AppContext.getAdsService(), scrollListeners);
        waitFor(() -> feed.getSize() == 7);

        // The placeholder comes on the screen (the list then scrolls and comes to rest): the ad
        // server is asked for the slot's ad, which takes the placeholder's place.
        show(feed);
        scroll(scrollListeners);
        waitFor(() -> feed.getItemList().get(1) instanceof SizedAd);
        assertTrue(hit("/fetch?pid=feed-5&"));
        assertEquals("Blue hats", ((SizedAd) feed.getItemList().get(1)).ad.name);
    }

    @Test
    public void sdkDeliveriesThatDoNotFillFallBackToTheDirectAd() {
        answers.put("/config", "{\"ret\":\"ok\",\"dat\":["
                + slot("Feed-FRN", "{\"fixed\":[{\"pid\":\"feed-2\",\"style\":\"big\",\"position\":1}]}") + "]}");
        String direct = directAd("d2", "Warm socks");
        StringBuilder deliveries = new StringBuilder();
        String[] sdks = {"facebook", "admob", "mytarget", "yandex", "mobvista"};
        for (int i = 0; i < sdks.length; i++) {
            // myTarget's slot ids are numbers; the others take any key.
            deliveries.append("{\"type\":\"sdk\",\"id\":\"").append(sdks[i]).append("-1\",\"sdkSource\":\"").append(sdks[i])
                    .append("\",\"sdkPlcKey\":\"").append(1000 + i).append("\",\"format\":\"native\"},");
        }
        answers.put("/fetch", direct.replace("\"deliveries\":[", "\"deliveries\":[" + deliveries));
        AdsService service = AppContext.getAdsService();
        // The browser activity is created and started: the service may request ads.
        service.onOpen();
        service.onDismiss();
        List<BaseScrollListener> scrollListeners = new ArrayList<>();
        StartPageSource feed = mainFeed(service, scrollListeners);
        waitFor(() -> feed.getSize() == 7);
        scroll(scrollListeners);
        waitFor(() -> feed.getItemList().get(1) instanceof SizedAd);
        assertEquals("Warm socks", ((SizedAd) feed.getItemList().get(1)).ad.name);
    }

    @Test
    public void aRefusedConfigPlacesNoSlotsAndAFailedAdRequestLeavesThePlaceholder() {
        answers.put("/config", "{\"ret\":\"error\"}");
        AdsService service = AppContext.getAdsService();
        List<BaseScrollListener> scrollListeners = new ArrayList<>();
        StartPageSource refused = mainFeed(service, scrollListeners);
        AdConfigController configs = ((AdsManager) service).configStore;
        waitFor(() -> hit("/config?") && !configs.fetchInProgress);
        assertEquals(6, refused.getSize());

        // The next config (a minute later, once the app is started again) places a slot; the ad
        // server then fails the ad request.
        answers.put("/config", "{\"ret\":\"ok\",\"dat\":["
                + slot("Feed-FRN", "{\"fixed\":[{\"pid\":\"feed-3\",\"style\":\"big\",\"position\":1}]}") + "]}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        hits.clear();
        StartPageSource feed = mainFeed(service, scrollListeners);
        waitFor(() -> feed.getSize() == 7);
        scroll(scrollListeners);
        waitFor(() -> hit("/fetch?pid=feed-3&"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(feed.getItemList().get(1) instanceof TitledAd);
        assertEquals(7, feed.getSize());
    }

    @Test
    public void anInterstitialChanceWaitsForTheStartedActivityAndIsReportedMissedWithoutAFullScreenAd() {
        answers.put("/config", "{\"ret\":\"ok\",\"dat\":["
                + slot("Interstitial", "{\"pid\":\"inter-1\",\"maxCountPerDay\":2,\"minIntervalInMinutes\":0}") + "]}");
        List<MissedOpportunityEvent> missed = new ArrayList<>();
        Object recorder = new Object() {
            @Subscribe
            public void onMissed(MissedOpportunityEvent event) {
                missed.add(event);
            }
        };
        EventBus.register(recorder);
        try {
            AdsService service = AppContext.getAdsService();
            AdConfigController configs = ((AdsManager) service).configStore;
            // The app asks for an interstitial slot, which waits for the config.
            service.createInterstitialAd(null);
            waitFor(() -> configs.currentConfig.interstitial != null);
            assertTrue(service.createInterstitialAd(null) != null);

            // Before the activity is started, a chance for an interstitial is let go.
            service.preloadInterstitial("browser", "tab");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(missed.isEmpty());

            // Once started, the chance is taken, but only a full-screen SDK ad could fill it.
            service.onOpen();
            service.onDismiss();
            service.preloadInterstitial("browser", "tab");
            waitFor(() -> !missed.isEmpty());
            assertEquals(1, missed.size());
            assertEquals("inter-1", missed.get(0).pid);
        } finally {
            EventBus.unregister(recorder);
        }
    }

    @Test
    public void aReaderModeArticleGetsTheAdOfItsPageSlot() {
        answers.put("/config", "{\"ret\":\"ok\",\"dat\":["
                + slot("Article-Page-Top", "{\"pid\":\"article-top\",\"style\":\"small\"}") + "]}");
        answers.put("/fetch", directAd("d4", "Garden tools"));
        AdsService service = AppContext.getAdsService();
        AdConfigController configs = ((AdsManager) service).configStore;
        configs.requestConfigUpdate(true);
        waitFor(() -> configs.currentConfig.articlePageTop != null);

        // The reader mode's list of the article's related content, opened on an article.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StartPageRecyclerView list = new StartPageRecyclerView(activity);
        ArticleListController articles = new ArticleListController(list, null, null, ReaderModePosition.TOP);
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 2000));
        articles.emptyLoader.enable();
        articles.setQuery("https://news.example/garden");
        waitFor(() -> articles.emptyLoader.getSize() == 1);
        assertTrue(hit("/fetch?pid=article-top&"));
        SizedAd ad = (SizedAd) articles.emptyLoader.getItemList().get(0);
        assertEquals("Garden tools", ad.ad.name);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View card = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Garden tools", ((TextView) card.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void aFullScreenAdsBundleGoesThroughTheActivityIntent() {
        AdItem item = new AdItem(new AdText("Fast shoes", "Run faster"), new AdImage(base + "/creative.png", 320, 240),
                new AdLink("Open", base + "/landing"), new AdLink("Buy", base + "/landing"), false);
        Intent intent = new Intent().putExtra("ad_data_bundle",
                new AdDataBundle("inter-1", 320, 240, Collections.singletonList(item), null));
        // The intent crosses to the full-screen ad activity in a parcel.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        AdDataBundle bundle = (AdDataBundle) received.getSerializableExtra("ad_data_bundle");
        assertEquals("Fast shoes", bundle.ads.get(0).text.headline);
    }
}
