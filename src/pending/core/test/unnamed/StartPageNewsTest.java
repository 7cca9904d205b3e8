package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.MiniActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The news feed of the start page as the program shows it, against the news server on 127.0.0.1
 * ({@link NewsServer}, reached through the feed's hosts setting): once the pushed content has
 * brought the news card, the start page lists the server's articles under the speed dial, its
 * category bar switches to a category's own articles, and a tapped article opens in a tab.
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
        server.useAsNewsHosts();
        // The news backend, the start page's feed list and the feeds' cache are made once per
        // process, the backend with the hosts it started with (see NewsFeedLoadTest); here they
        // start anew with the local server's.
        for (String name : new String[] {"adsRouterAux", "adsLoader", "featureFlagsStore"}) {
            java.lang.reflect.Field field = AppContext.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        server.pushNewsCard();
        AppInitializer.getSettingsManager().setBoolean("eula_privacy_accepted", true);
        AppStartup.start();
        AppStartup.startDeferred();
        runUntil(() -> TaskScheduler.isAvailable(2));
        controller = Robolectric.buildActivity(MiniActivity.class).setup();
        activity = controller.get();
        runUntil(() -> findText(pager(), "Bridge opens downtown") != null);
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

    /** The shown text view with this text under the view, or null. */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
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
    public void theStartPageListsTheNewsServersArticles() {
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST /v1/news/main?")));
        assertNotNull(findText(pager(), "Bridge opens downtown"));
        assertNotNull(findText(pager(), "Library extends opening hours"));
        // The first page is the top news, under its title in the category bar.
        assertEquals(0, pager().getCurrentItem());
        assertNotNull(findText(activity.getWindow().getDecorView(), "Top news"));
    }

    @Test
    public void aCategoryTappedInTheBarShowsItsOwnArticles() throws Exception {
        View bar = activity.getWindow().getDecorView();
        ((View) findText(bar, "Sports").getParent()).performClick();
        runUntil(() -> findText(pager(), "Derby ends in a draw") != null);

        assertEquals(2, pager().getCurrentItem());
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST /v1/news/category/sports?")));
        assertNotNull(findText(pager(), "Derby ends in a draw"));
    }

    @Test
    public void aTappedArticleOpensInATab() {
        cardOf(findText(pager(), "Bridge opens downtown")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://news.example.test/bridge", activity.tabManager.getActiveTab().getUrl());
    }

    @Test
    public void zzProbeVideo() throws Exception {
        TextView bridge = findText(pager(), "Bridge opens downtown");
        RecyclerView list = (RecyclerView) cardOf(bridge).getParent();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        runUntil(() -> findText(pager(), "Goal of the week") != null);
        TextView goal = findText(pager(), "Goal of the week");
        System.err.println("DBGVIDEO count=" + list.getAdapter().getItemCount() + " goal=" + goal);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.err.println("DBGHOLDER " + list.getChildViewHolder(list.getChildAt(i)).getClass().getName());
        }
        if (goal != null) {
            View card = cardOf(goal);
            System.err.println("DBGCARD " + list.getChildViewHolder(card).getClass().getName() + " clickable=" + card.hasOnClickListeners());
            card.performClick();
            runUntil(() -> false);
            System.err.println("DBGAFTER tab=" + activity.tabManager.getActiveTab().getUrl() + " frags=" + activity.getSupportFragmentManager().getFragments());
        }
    }
}
