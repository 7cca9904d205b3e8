package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.MiniActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The news feed of the start page as the program shows it, against the news server on 127.0.0.1
 * ({@link NewsServer}, reached through the feed's hosts setting): once the pushed content has
 * brought the news card, the start page lists the server's articles under the speed dial with
 * the video entry as a video card, each category the server offers gets its own page of
 * articles, a tapped article opens in a tab (and its related articles load), a clip of the feed is
 * a clip card that plays full screen when tapped, a sports card brings the scores from the sports
 * server, an article's comments screen lists the server's comments, and the category row under the
 * omnibar shows only on the start page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPageNewsTest {
    private NewsServer server;
    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new NewsServer();
        // The main feed with a clip among the articles (the feed's config turns clips on).
        server.mainFeed = "main_clips.json";
        server.useAsNewsHosts();
        // The news backend, the start page's feed list, the feeds' cache and the HTTP queue are
        // made once per process, the backend with the hosts it started with (see
        // NewsFeedLoadTest); here they start anew with the local server's.
        BrowserStart.forgetSingletons("adsRouterAux", "adsLoader", "featureFlagsStore", "imageLoader");
        server.pushNewsCard();
        controller = BrowserStart.start();
        activity = controller.get();
        // The app's resources (LocalizedResources) are made with the constructor that takes the
        // system class loader for the drawables it inflates by class name; on a device that loader
        // has the framework's classes, under Robolectric it is outside the sandbox, so the spinner
        // of the clip card's player (a framework ProgressBar) could not be inflated.
        java.lang.reflect.Field loader = android.content.res.Resources.class.getDeclaredField("mClassLoader");
        loader.setAccessible(true);
        loader.set(activity.getApplication().getResources(), android.content.res.Resources.class.getClassLoader());
        java.lang.reflect.Field inflater = android.content.res.Resources.class.getDeclaredField("mDrawableInflater");
        inflater.setAccessible(true);
        inflater.set(activity.getApplication().getResources(), null);
        runUntil(() -> findText(pager(), "Bridge opens downtown") != null && pager().getAdapter().getCount() == 4);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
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

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.tab_view);
    }

    /** The shown text view with this text (in any case) under the view, or null. */
    private static TextView findText(View view, String text) {
        return findText(view, text, true);
    }

    private static TextView findText(View view, String text, boolean shownOnly) {
        if (view instanceof TextView && (view.isShown() || !shownOnly)
                && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The card (the list's row) that holds the view. */
    private static View cardOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theStartPageListsTheNewsServersArticles() throws Exception {
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST /v1/news/main?")));
        assertNotNull(findText(pager(), "Bridge opens downtown"));
        assertNotNull(findText(pager(), "Library extends opening hours"));
        // The first page is the top news, then a page for each category the server offers.
        assertEquals(0, pager().getCurrentItem());
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (StartPageEntry page : ((ItemPagerAdapter) pager().getAdapter()).items) {
            titles.add(page.key.getTitle());
        }
        assertEquals(java.util.Arrays.asList("Top news", "Local", "Sports", "Science"), titles);
        // The clip configuration from the news server is kept for the clip cards.
        runUntil(() -> AppContext.getPreferences(PrefName.SOCIAL_SETTINGS).getString("clip_config", "").contains("\"video_replay_limit\":3"));
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST /clip/v1/configuration?")));
        assertTrue(AppContext.getPreferences(PrefName.SOCIAL_SETTINGS).getString("clip_config", "").contains("\"video_replay_limit\":3"));
    }

    @Test
    public void aCategorysPageShowsItsOwnArticles() throws Exception {
        // A swipe over two pages, to the sports category.
        pager().setCurrentItem(2);
        runUntil(() -> findText(pager(), "Derby ends in a draw") != null);

        assertEquals(2, pager().getCurrentItem());
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST /v1/news/category/sports?")));
        assertNotNull(findText(pager(), "Derby ends in a draw"));
    }

    @Test
    public void aPublisherCardInACategoryFollowsThePublisher() throws Exception {
        // The sports feed lists a publisher after its article: its card shows the follow button
        // once the followed publishers are known (here another one, so it reads "Follow").
        pager().setCurrentItem(2);
        runUntil(() -> findText(pager(), "Derby Daily") != null && findText(pager(), "Follow") != null);
        View card = cardOf(findText(pager(), "Derby Daily"));

        card.findViewById(R.id.follow_container).performClick();
        // The followed publisher is kept where the feed reads its followed publishers' visits.
        runUntil(() -> AppContext.getPreferences(PrefName.NEWSFEED)
                .getString("following_publisher_page_last_visit_timestamp", "").contains("\"p1\""));

        assertTrue(server.requests.toString(), server.requests.contains("POST /v1/video/follow/dev-1/p1"));
        assertTrue(AppContext.getAdsRouter().getNewsFeed().contentStore.hasItem("p1"));
        assertNotNull(findText(card, "Following"));
    }

    @Test
    public void aTappedArticleOpensInATab() throws Exception {
        View card = cardOf(findText(pager(), "Bridge opens downtown"));
        Article2 article = ((FeedItem2) ((BaseItemHolder) ((RecyclerView) card.getParent()).getChildViewHolder(card)).getItem()).article;
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Tab tab = activity.tabManager.getActiveTab();
        assertEquals("http://news.example.test/bridge", tab.getUrl());
        // The tab knows the article it shows: the news and entry ids and the page that its
        // comments are kept under (what the comment bar and the comment links ask of it).
        assertEquals("n10", tab.getNewsId());
        assertEquals("m1", tab.getEntryId());
        assertEquals("http://news.example.test/bridge", tab.getArticleUrl());
        // The tap also loads the article's related articles from the news server (for the start
        // page to show under the card).
        runUntil(() -> article.getChildren() != null);
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST /v1/related/m1?")));
        assertEquals(java.util.Arrays.asList("Ferry service to end next month", "Cycle lane planned on the bridge"),
                article.getChildren().stream().map(item -> ((Article2) item).title).collect(java.util.stream.Collectors.toList()));
    }

    /** The news category row under the omnibar leaves with the start page, and comes back with it. */
    @Test
    public void theCategoryRowShowsOnlyOnTheStartPage() throws Exception {
        View categories = activity.findViewById(R.id.action_bar_secondary);
        assertTrue(categories.isShown());

        BrowserStart.typeInOmnibar(activity, "example.com");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(categories.isShown());
        // The omnibar stays where it is (the row slides, not the bar).
        int[] omnibar = new int[2];
        activity.omniBar.urlField.getLocationInWindow(omnibar);
        assertTrue(omnibar[1] >= 0);

        activity.findViewById(R.id.toolbar_navigate_back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(activity.tabManager.getActiveTab().isStartPage());
        assertTrue(categories.isShown());
    }

    /** A closed language picker of the category row no longer hears of the connection coming back. */
    @Test
    public void aClosedLanguagePickerTakesNoConnectivityEvents() throws Exception {
        // The language button next to the top news category opens the picker; a tap beside it
        // closes it.
        View topNews = findText(activity.findViewById(R.id.category_buttons), "Top news");
        ((ViewGroup) topNews.getParent()).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TopicPickerSheet sheet = (TopicPickerSheet) activity.popupCoordinator.popupHost.current;
        assertTrue(sheet.isShown());
        sheet.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sheet.getParent());

        EventBus.post(new ConnectivityChangedEvent(true));
        // No dismiss of the closed picker waits on the main thread.
        for (android.os.Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            assertFalse(m.getCallback() instanceof TopicPickerDismissRunnable && ((TopicPickerDismissRunnable) m.getCallback()).owner == sheet);
        }
    }

    /** How many requests the news server has had that start so. */
    private long requests(String start) {
        return server.requests.stream().filter(r -> r.startsWith(start)).count();
    }

    /** A finger drags the list that holds the view down from its top, past a full pull, and lets go. */
    private static void pullDown(View view) {
        View wrapper = view;
        while (wrapper.getId() != R.id.refresh_wrapper) {
            wrapper = (View) wrapper.getParent();
        }
        long time = android.os.SystemClock.uptimeMillis();
        float x = wrapper.getWidth() / 2f;
        wrapper.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y < wrapper.getHeight(); y += 40) {
            wrapper.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + y, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        wrapper.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 1000, android.view.MotionEvent.ACTION_UP, x, wrapper.getHeight() - 1, 0));
    }

    @Test
    public void aPullOnTheTopNewsLoadsTheFeedAgain() throws Exception {
        // The server has a new article since the start; a pull on the top news asks for the feed.
        server.mainFeed = "main_pulled.json";
        pullDown(findText(pager(), "Bridge opens downtown"));
        runUntil(() -> findText(pager(), "Night market returns to the square") != null);

        assertEquals(server.requests.toString(), 2, requests("POST /v1/news/main?"));
        assertNotNull(findText(pager(), "Night market returns to the square"));
    }

    @Test
    public void aRefusedCategoryFeedShowsItsFailedViewAndAPullAsksAgain() throws Exception {
        // The server answers the local category's feed with 404: its page shows the failed
        // feed's view (the dummy card), not a spinner, and a pull asks the server again.
        pager().setCurrentItem(1);
        runUntil(() -> pager().findViewById(R.id.dummy_image) != null);
        assertNotNull(pager().findViewById(R.id.dummy_image));

        pullDown(pager().findViewById(R.id.dummy_image));
        runUntil(() -> requests("POST /v1/news/category/local?") == 2);
        assertEquals(server.requests.toString(), 2, requests("POST /v1/news/category/local?"));
    }

    /** Scrolls the list to the position and lays it out there, as the next frame does. */
    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFeedsVideoEntryIsAVideoCard() {
        RecyclerView list = (RecyclerView) cardOf(findText(pager(), "Bridge opens downtown")).getParent();
        scrollTo(list, list.getAdapter().getItemCount() - 1);

        // The server's video entry is bound as a video card.
        View card = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            AdapterItem item = ((BaseItemHolder) list.getChildViewHolder(list.getChildAt(i))).getItem();
            if (item instanceof FeedItem2 && "Goal of the week".equals(((FeedItem2) item).article.title)) {
                card = list.getChildAt(i);
            }
        }
        assertTrue(card.isShown());
        assertTrue(list.getChildViewHolder(card) instanceof VideoViewHolder);
        // It shows its headline, and its length in its own slot.
        assertEquals("Goal of the week", ((TextView) card.findViewById(R.id.title)).getText().toString().trim());
        assertEquals(R.id.duration, findText(card, "0:30").getId());
    }

    @Test
    public void aClipOfTheFeedIsAClipCardThatPlaysFullScreen() {
        RecyclerView list = (RecyclerView) cardOf(findText(pager(), "Bridge opens downtown")).getParent();
        int position = 0;
        while (list.getAdapter().getItemViewType(position) != NewsClipCard.BIG_CARD_TYPE_ID) {
            position++;
        }
        scrollTo(list, position);

        // The clip card shows who posted the clip, its text and its board.
        View card = cardOf(findText(list, "Harbour Cam"));
        assertTrue(list.getChildViewHolder(card) instanceof NewsCardHolder);
        assertNotNull(findText(card, "Fireworks over the harbour"));
        assertNotNull(findText(card, "City clips"));
        // The clip was posted 3 hours ago.
        Post post = ((NewsCardModel) ((NewsCardHolder) list.getChildViewHolder(card)).getItem()).model;
        post.createTime = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3);

        // A tap plays the clip full screen.
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View fullScreen = null;
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DelegateFragment) {
                fullScreen = fragment.getView();
            }
        }
        assertNotNull(fullScreen);
        assertTrue(fullScreen.findViewById(R.id.video).isShown());
        assertEquals("Harbour Cam", ((TextView) fullScreen.findViewById(R.id.title)).getText().toString());
        // It tells how long ago the clip was posted.
        assertEquals(TimeAgo.format(post.createTime), ((TextView) fullScreen.findViewById(R.id.time_ago)).getText().toString());
    }

    @Test
    public void aSportsCardBringsTheSportsScoresToTheStartPage() throws Exception {
        // Data savings off: requests go straight to their servers (the savings proxy is not run here).
        AppInitializer.getSettingsManager().setInt("compression_enabled", 0);
        try {
            server.useAsSportsServer();
            server.pushSportsCard();
            // The start page is rebuilt 250 ms after the cards change.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            runUntil(() -> findText(pager(), "Pakistan") != null);
        } finally {
            AppInitializer.getSettingsManager().setInt("compression_enabled", 1);
        }

        // The top news gets a cricket section with the last finished match from the sports
        // server, and the cricket scores a page of their own.
        assertTrue(server.requests.toString(), server.requests.contains("GET /v2/events/cricket/relevant-detailed"));
        assertNotNull(findText(pager(), "England"));
        View header = cardOf(findText(pager(), "Cricket"));
        assertTrue(((RecyclerView) header.getParent()).getChildViewHolder(header) instanceof SectionViewHolder);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (StartPageEntry page : ((ItemPagerAdapter) pager().getAdapter()).items) {
            titles.add(page.key.getTitle());
        }
        assertEquals(java.util.Arrays.asList("Top news", "Cricket", "Local", "Sports", "Science"), titles);

        // A tap on the section's header opens the sport's page.
        header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://www.sportskeeda.com/cricket", activity.tabManager.getActiveTab().getUrl());
    }

    @Test
    public void anArticlesCommentsScreenShowsTheNewsServersComments() throws Exception {
        // The news card resolved the news source to the feed, and the feed's config allows comments.
        assertTrue(FeedUtils.isNewsFeedActive());
        // The article's comments screen, opened as the comment bar's count button asks for it
        // (ArticleHolder) with the thread of the first article (news id, entry id).
        EventBus.post(FragmentTransition.forFragment(ArticleOperationFragment.newInstance(
                new CommentRef("n10", "m1", "Bridge opens downtown", "http://news.example.test/bridge"), false)).build());
        // The comments wait for the signed-in user's details; with no one signed in that wait
        // ends after 15 s, and the comments are asked for without a user.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16));
        View screen = activity.getWindow().getDecorView();
        runUntil(() -> findText(screen, "The traffic will be worse") != null);

        // The hot comments and the first page of the latest ones, both for the article's thread.
        for (String kind : new String[] {"hot", "latest"}) {
            assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET /v1/comment/" + kind + "?")
                    && r.contains("eid=m1") && r.contains("nid=n10") && !r.contains("user_id") && !r.contains("start_id")));
        }
        // The screen lists them under their headers: Ann's hot comment, then both latest ones.
        assertNotNull(findText(screen, "Hot comments"));
        assertNotNull(findText(screen, "Latest comments"));
        assertEquals("Ben", ((TextView) cardOf(findText(screen, "The traffic will be worse"))
                .findViewById(R.id.comment_author_name)).getText().toString());
        // Ben has no portrait: his comment shows the default avatar.
        assertNotNull(((android.widget.ImageView) cardOf(findText(screen, "The traffic will be worse"))
                .findViewById(R.id.comment_avatar)).getDrawable());
    }
}
