package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.time.Duration;

/**
 * The share dialog that the page's context menu opens for a long-pressed link: it lists the QR
 * code screen first and then the apps that take shared text; a tap sends the link to the chosen
 * app and tells the stats about it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    private Activity activity;
    private WebPage page;
    private TabImpl tab;
    private ContextMenuTarget menu;
    private final Object stats = new Object() {
        @EventSubscriber
        public void onShare(ShareEvent event) {
            shared = event;
        }
    };
    private ShareEvent shared;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new WebPage(activity, PageMode.WebviewDirect, BrowsingMode.Default);
        tab = new TabImpl(page, null);
        page.setUiListener(tab);
        tab.setNavigationHost((NavigationHost) Proxy.newProxyInstance(NavigationHost.class.getClassLoader(),
                new Class<?>[] {NavigationHost.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showContextMenu")) {
                        menu = (ContextMenuTarget) args[1];
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        EventBus.register(stats);
    }

    @After
    public void tearDown() {
        EventBus.unregister(stats);
    }

    @Test
    public void sharedLinkGoesToTheChosenApp() {
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "com.example.messenger";
        messenger.activityInfo.name = "com.example.messenger.Send";
        messenger.nonLocalizedLabel = "Messenger";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, messenger);

        WebView view = page.getPageWebView();
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://a.example/story"));
        shadowOf(view).getOnLongClickListener().onLongClick(view);
        new MenuClickHandler(tab, menu, activity).onItemClicked(R.id.menu_share_link);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = (ListView) dialog.findViewById(R.id.share_list);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertTrue("the title shows", dialog.findViewById(R.id.title).isShown());
        assertTrue("the list shows across the card",
                list.isShown() && 2 * list.getWidth() > activity.getResources().getDisplayMetrics().widthPixels);
        assertEquals(activity.getString(R.string.qr_show_qr_code),
                ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        View app = list.getAdapter().getView(1, null, list);
        assertEquals("Messenger", ((TextView) app).getText().toString());

        list.performItemClick(app, 1, 0);
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("com.example.messenger.Send", started.getComponent().getClassName());
        assertEquals("https://a.example/story", started.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue("the stats hear of the share", shared != null);
    }
}
