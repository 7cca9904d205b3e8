package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start page's news feed as the program runs it, against the news server on 127.0.0.1
 * ({@link NewsServer}) that the feed's hosts setting points at: the feed backend gets a device id,
 * loads the categories and the main feed for the start page, opens a tapped article in the
 * browser and follows and unfollows a publisher.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedLoadTest {
    private NewsServer server;

    @Before
    public void startServer() throws Exception {
        server = new NewsServer();
        server.useAsNewsHosts();
        // The news backend is made once per process and keeps the hosts and device id it started
        // with; tests share the process, so each one starts with none made yet, as the app does.
        BrowserStart.forgetSingletons("adsRouterAux");
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Runs the main looper until the condition holds (requests run on their own threads). */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Catches what the app hands to the browser. */
    public static class Browser {
        final List<BrowserRequest> opened = new ArrayList<>();

        @Subscribe
        public void onOpen(BrowserRequest request) {
            opened.add(request);
        }
    }

    @Test
    public void mainFeedArticlesComeFromTheNewsServerAndOpenInTheBrowser() throws Exception {
        AdsRouter router = AppContext.getAdsRouter();
        NewsFeedController controller = router.getNewsFeed();
        // The loaders of the start page's main feed list.
        SelectionState list = new SelectionState(router, controller.createDefaultKey());
        final List<Integer> loaded = new ArrayList<>();
        FeedLoader refresh = list.controller.loaders.get(LoadDirection.REFRESH);
        refresh.addWaiter(new LoadWaiter() {
            @Override
            public void onResolved(int count) {
                loaded.add(count);
            }
        });
        runUntil(() -> !loaded.isEmpty());
        // A device id first, then the main feed with it.
        List<String> requests = server.requests;
        assertTrue(requests.toString(), requests.contains("POST /device_id"));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("POST /v1/news/main?")
                && r.contains("uid=dev-1") && r.contains("action=refresh")));

        // The entry without a link is left out; the video entry becomes a video card.
        assertEquals(Arrays.asList(3), loaded);
        List<Object> items = refresh.takeItems();
        assertEquals("Bridge opens downtown", ((Article2) items.get(0)).title);
        assertEquals("Library extends opening hours", ((Article2) items.get(1)).title);
        assertTrue(items.get(2) instanceof MultiUrlNewsItem);

        // A tap on the first card opens the article's original page (its open type) in the browser.
        Browser browser = new Browser();
        EventBus.register(browser);
        try {
            new FeedItem2(controller, (Article2) items.get(0), null, null, new ShareEventHandler()).markRead();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.unregister(browser);
        }
        assertEquals(1, browser.opened.size());
        assertEquals("http://news.example.test/bridge", browser.opened.get(0).url);
    }

    @Test
    public void followedPublisherIsSentToTheNewsServerAndKept() throws Exception {
        NewsFeedController controller = AppContext.getAdsRouter().getNewsFeed();
        runUntil(() -> controller.contentStore.loader.value != null);
        PublisherInfo publisher = PublisherInfo.fromJson(new org.json.JSONObject(
                "{\"publisher_id\":\"p1\",\"publisher_name\":\"City Daily\",\"publisher_logo\":\"http://img.example.test/p1.png\"}"));
        final List<Boolean> results = new ArrayList<>();
        // The follow button of the publisher's card.
        controller.setFollowState(publisher, true, results::add);
        runUntil(() -> !results.isEmpty());
        assertEquals(Arrays.asList(true), results);
        assertTrue(server.requests.toString(), server.requests.contains("POST /v1/video/follow/dev-1/p1"));
        // The followed list from the server (p2) now starts with p1.
        final List<java.util.Set<PublisherInfo>> lists = new ArrayList<>();
        controller.contentStore.syncItems(new SyncCallback() {
            @Override
            public void onSuccess(java.util.Set<PublisherInfo> set) {
                lists.add(set);
            }

            @Override
            public void onFailure() {
            }
        }, true);
        List<String> ids = new ArrayList<>();
        for (PublisherInfo info : lists.get(0)) {
            ids.add(info.publisherId);
        }
        assertEquals(Arrays.asList("p1", "p2"), ids);

        // Unfollow sends a DELETE and drops it again.
        results.clear();
        controller.setFollowState(publisher, false, results::add);
        runUntil(() -> !results.isEmpty());
        assertEquals(Arrays.asList(true), results);
        assertTrue(server.requests.toString(), server.requests.contains("DELETE /v1/video/follow/dev-1/p1"));
        final List<Boolean> followed = new ArrayList<>();
        controller.queryFollowState("p1", followed::add);
        assertEquals(Arrays.asList(false), followed);
    }

    @Test
    public void aSecondRefreshOfAVideosRelatedListTellsTheListOfTheRowsItDrops() throws Exception {
        AdsRouter router = AppContext.getAdsRouter();
        NewsFeedController controller = router.getNewsFeed();
        SelectionState list = new SelectionState(router, controller.createDefaultKey());
        FeedLoader refresh = list.controller.loaders.get(LoadDirection.REFRESH);
        final List<Integer> loaded = new ArrayList<>();
        refresh.addWaiter(new LoadWaiter() {
            @Override
            public void onResolved(int count) {
                loaded.add(count);
            }
        });
        runUntil(() -> !loaded.isEmpty());
        MultiUrlNewsItem video = (MultiUrlNewsItem) refresh.takeItems().get(2);
        // The video's related section has loaded with one video.
        video.section = new FeedPage("", Arrays.asList((ContentItem) video), null, null, null);
        // The related list of the video's detail page, and the rows its adapter holds.
        RemoteListController related = new RemoteListController(video, controller, null, null, null);
        final int[] rows = {0};
        related.addObserver(new RangeObserver() {
            @Override
            public void onItemRangeInserted(int start, List<AdapterItem> items) {
                rows[0] += items.size();
            }

            @Override
            public void onItemRangeChanged(int start, List<AdapterItem> items) {
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                rows[0] -= count;
            }
        });
        related.refresh(null);
        related.refresh(null);
        assertEquals(1, related.getSize());
        assertEquals(1, rows[0]);
    }

    @Test
    public void categoriesComeFromTheNewsServer() throws Exception {
        NewsFeedController controller = AppContext.getAdsRouter().getNewsFeed();
        ObservableValue<NewsFeedData> model = controller.getModel();
        runUntil(() -> model.value != null);
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /v1/category/manifestv2")));
        List<String> all = new ArrayList<>();
        for (FeedType type : model.value.allChannels) {
            all.add(type.name + "=" + type.extra);
        }
        List<String> shown = new ArrayList<>();
        for (FeedType type : model.value.channels) {
            shown.add(type.name);
        }
        // The entry without an id is left out; a category that is not enabled is offered but not shown.
        assertEquals(new java.util.HashSet<>(Arrays.asList("local=Local", "sports=Sports", "science=Science")),
                new java.util.HashSet<>(all));
        assertEquals(Arrays.asList("local", "sports"), shown);
    }

    @Test
    public void failedFeedLoadEndsTheWaitAndTheNextRefreshLoadsTheArticles() throws Exception {
        server.feedFailures = 1;
        AdsRouter router = AppContext.getAdsRouter();
        SelectionState list = new SelectionState(router, router.getNewsFeed().createDefaultKey());
        FeedLoader refresh = list.controller.loaders.get(LoadDirection.REFRESH);
        final List<Integer> loaded = new ArrayList<>();
        LoadWaiter waiter = new LoadWaiter() {
            @Override
            public void onResolved(int count) {
                loaded.add(count);
            }
        };
        refresh.addWaiter(waiter);
        runUntil(() -> !loaded.isEmpty());
        // The server failed: the list's wait ends with -1 and it gets no articles.
        assertEquals(Arrays.asList(-1), loaded);
        assertTrue(refresh.takeItems().isEmpty());

        // Pulled again: the feed is asked again and its articles arrive.
        loaded.clear();
        refresh.addWaiter(waiter);
        runUntil(() -> !loaded.isEmpty());
        assertEquals(Arrays.asList(3), loaded);
        assertEquals(2, server.requests.stream().filter(r -> r.startsWith("POST /v1/news/main?")).count());
        assertEquals("Bridge opens downtown", ((Article2) refresh.takeItems().get(0)).title);
    }

    @Test
    public void loadMoreBringsTheNewArticleAfterTheShownOnes() throws Exception {
        AdsRouter router = AppContext.getAdsRouter();
        SelectionState list = new SelectionState(router, router.getNewsFeed().createDefaultKey());
        final List<Integer> loaded = new ArrayList<>();
        LoadWaiter waiter = new LoadWaiter() {
            @Override
            public void onResolved(int count) {
                loaded.add(count);
            }
        };
        list.controller.loaders.get(LoadDirection.REFRESH).addWaiter(waiter);
        runUntil(() -> !loaded.isEmpty());

        // The end of the list asks for more; the server now has one article the list lacks.
        server.mainFeed = "main_pulled.json";
        loaded.clear();
        FeedLoader older = list.controller.loaders.get(LoadDirection.OLDER);
        older.addWaiter(waiter);
        runUntil(() -> !loaded.isEmpty());
        // It is the article handed on, not one already shown, and it goes at the feed's end.
        assertEquals(Arrays.asList(1), loaded);
        assertEquals("Night market returns to the square", ((Article2) older.takeItems().get(0)).title);
        List<? extends Article> feed = list.controller.session.dataSource.getItems();
        assertEquals("Night market returns to the square", ((Article2) feed.get(feed.size() - 1)).title);
    }
}
