package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;
import android.webkit.WebView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The page's context menu: a long press on a link of a web page hands the link to the tab's
 * browser as the menu's target, and the menu's items open the link in a new (or private) tab or
 * copy it.
 */
@RunWith(RobolectricTestRunner.class)
public class PageContextMenuTest {
    private final List<ContextMenuTarget> menus = new ArrayList<>();
    private final List<List<Object>> opened = new ArrayList<>();
    private Activity activity;
    private WebPage page;
    private TabImpl tab;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new WebPage(activity, PageMode.WebviewDirect, BrowsingMode.Default);
        tab = new TabImpl(page, null);
        page.setUiListener(tab);
        tab.setNavigationHost((NavigationHost) Proxy.newProxyInstance(NavigationHost.class.getClassLoader(),
                new Class<?>[] {NavigationHost.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showContextMenu")) {
                        menus.add((ContextMenuTarget) args[1]);
                        return true;
                    }
                    if (method.getName().equals("openTab") && args.length == 6) {
                        opened.add(Arrays.asList(args[0], args[3], args[4]));
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
    }

    private ContextMenuTarget longPress(int type, String extra) {
        WebView view = page.getPageWebView();
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        // The web view's own long press (its engine hands over what was hit).
        assertTrue(shadowOf(view).getOnLongClickListener().onLongClick(view));
        return menus.get(menus.size() - 1);
    }

    @Test
    public void aLinkCanBeOpenedInANewOrPrivateTabOrCopied() {
        ContextMenuTarget link = longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://a.example/next");
        assertTrue(link.hasLink());
        assertFalse(link.hasImage());
        assertEquals("https://a.example/next", link.getLinkUrl());

        MenuClickHandler menu = new MenuClickHandler(tab, link, activity);
        menu.onItemClicked(R.id.menu_new_tab);
        menu.onItemClicked(R.id.menu_incognito_tab);
        assertEquals(Arrays.asList(
                Arrays.asList(BrowsingMode.Default, "https://a.example/next", OpenSource.Link),
                Arrays.asList(BrowsingMode.Private, "https://a.example/next", OpenSource.Link)), opened);

        menu.onItemClicked(R.id.menu_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://a.example/next", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anImageIsATargetAndOtherPressesOpenNoMenu() {
        ContextMenuTarget image = longPress(WebView.HitTestResult.IMAGE_TYPE, "https://a.example/cat.png");
        assertTrue(image.hasImage());
        assertFalse(image.hasLink());
        assertEquals("https://a.example/cat.png", image.getSrcUrl());

        WebView view = page.getPageWebView();
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        shadowOf(view).getOnLongClickListener().onLongClick(view);
        assertEquals(1, menus.size());
    }

    @Test
    public void aLinkedImageIsTargetedAsItsLinkAndItsImage() {
        PullWebView view = page.getPageWebView();
        WebView.HitTestResult hit = ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, "https://a.example/cat.png");
        shadowOf((WebView) view).setHitTestResult(hit);
        assertTrue(shadowOf((WebView) view).getOnLongClickListener().onLongClick(view));
        // The engine answers with the link's address under "url" and the image's under "src".
        Message answer = view.handler.obtainMessage(0, hit);
        answer.getData().putString("url", "https://a.example/next");
        answer.getData().putString("src", "https://a.example/cat.png");
        answer.sendToTarget();
        ShadowLooper.idleMainLooper();

        ContextMenuTarget target = menus.get(menus.size() - 1);
        assertEquals("https://a.example/next", target.getLinkUrl());
        assertEquals("https://a.example/cat.png", target.getSrcUrl());
    }

    @Test
    public void anImageOpensInANewTab() {
        ContextMenuTarget image = longPress(WebView.HitTestResult.IMAGE_TYPE, "https://a.example/cat.png");
        new MenuClickHandler(tab, image, activity).onItemClicked(R.id.menu_open_image_new_tab);
        assertEquals(Arrays.asList(Arrays.asList(BrowsingMode.Default, "https://a.example/cat.png", OpenSource.Link)), opened);
    }
}
