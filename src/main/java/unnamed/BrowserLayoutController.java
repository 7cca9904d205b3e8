/*
 * Connects a browser fragment to a page renderer and the render host that draws it. It creates
 * PageView engines that all share one inline editor. It moves the current page on and off the
 * RenderHost and turns shown, hidden and visibility changes into the page's foreground flag. It
 * forwards pause and resume to the host and works out the viewport size left after toolbars. The
 * editor and the page container are null until attach(Activity) runs. A companion event handler,
 * registered for each controller, advances the static session id and resizes the viewport.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opera.android.browser.BrowserFragment;
import com.opera.android.browser.ErrorPage;
import com.opera.android.custom_views.ObservableEditText;
import com.opera.android.settings.SettingsManager;

public final class BrowserLayoutController
    implements RendererBackend, FocusListener
{

    /**
     * Each controller registers its own event handler on the main bus channel. The
     * ToolbarController created here is the one getFocusController hands out.
     */
    public BrowserLayoutController(RenderHost renderhost, BrowserFragment browserfragment)
    {
        lifecycle = new ToolbarController();
        host = renderhost;
        fragment = browserfragment;
        EventBus.registerSticky(new BrowserLayoutEventHandler(this, (byte)0), BusChannel.Main);
    }

    /**
     * A null URL posts nothing; otherwise a built browser request for the URL goes out on the
     * event bus.
     */
    static void openUrlIfPresent(String s)
    {
        if (s != null)
            EventBus.post(BrowserRequestFactory.create(s).build());
    }

    /**
     * The id starts as the uptime's low byte with bit 0 set, so uptime 1000 gives 232 | 1 = 233.
     * The event handler's counter ticks then advance it, wrapping from 255 back to 1.
     */
    static int getSessionId()
    {
        return sessionId;
    }

    @Override
    public final PageMode suggestPageMode(String s, String s1, boolean flag)
    {
        return BrowserTypeResolver.resolveType(s, s1, flag);
    }

    @Override
    public final TabContentView createEngine(PageMode pagemode, BrowsingMode browsingmode)
    {
        // The page mode is not consulted. Each page view gets the same editor, which is still null
        // if attach has not run.
        return new PageView(this, editor, browsingmode);
    }

    @Override
    public final void setVisibility(int i)
    {
        // Only a value of 0 can bring the page to the foreground, and only while form input is
        // active. Any other value sends it to the background. With no current page, nothing
        // happens.
        if (currentRenderer != null && (currentRenderer.isFormInputActive() || i != 0))
        {
            currentRenderer.setForeground(i == 0);
        }
    }

    @Override
    public final void attach(Activity activity)
    {
        // attachView adds to this container without a null check, so attach must run before any
        // view is attached.
        editor = new InlineEditorController((ObservableEditText)activity.findViewById(R.id.obml_inline_editor), this);
        container = (FrameLayout)activity.findViewById(R.id.obml_page_container);
    }

    public final void attachView(View view)
    {
        ViewGroup viewgroup = (ViewGroup)view.getParent();
        // A view already in the container is left in place. A view held by another parent is
        // removed from it first, because Android's addView rejects a child that still has a
        // parent.
        if (viewgroup != container)
        {
            if (viewgroup != null)
                viewgroup.removeView(view);
            container.addView(view);
        }
    }

    @Override
    public final void setBrowsingMode(BrowsingMode browsingmode)
    {
    }

    protected final void attachRenderer(PageView pageview, boolean flag)
    {
        // Attaching sets the host's renderer before giving the page its host. Detaching undoes
        // these steps in reverse order. Detaching does not clear currentRenderer; destroy does
        // that.
        if (flag)
        {
            currentRenderer = pageview;
            host.setRenderer2(pageview);
            pageview.setRenderHost(host);
            pageview.setVisible(true);
        } else
        {
            pageview.setVisible(false);
            pageview.setRenderHost(null);
            host.setRenderer2(null);
        }
    }

    @Override
    public final void onFocusChanged(boolean flag)
    {
        // Only gaining focus moves focus to the host view; losing focus is ignored.
        if (flag)
            requestEditorFocus();
    }

    public final boolean requestEditorFocus()
    {
        return host.getView().requestFocus();
    }

    @Override
    public final EngineType getEngine()
    {
        return EngineType.OBML;
    }

    public final TopToolbarListener getFocusController()
    {
        return lifecycle;
    }

    @Override
    public final void onShown()
    {
        if (currentRenderer != null)
            currentRenderer.setForeground(true);
    }

    @Override
    public final void onHidden()
    {
        if (currentRenderer != null)
            currentRenderer.setForeground(false);
    }

    @Override
    public final void pause()
    {
        host.onPause();
        // Pending map cleanups run on every pause, after the host itself has paused.
        MapFileCache.runPendingCleanups();
    }

    @Override
    public final void resume()
    {
        host.onResume();
    }

    /** The error page shows in the compressed pages' container, over the page. */
    @Override
    public final void showErrorPage(ErrorPage errorPage)
    {
        attachView(errorPage);
    }

    /** The page shown is taken off the render host. */
    @Override
    public final void destroy()
    {
        // Clearing currentRenderer turns later onShown, onHidden and setVisibility calls into
        // no-ops, and a second destroy does nothing.
        if (currentRenderer != null)
        {
            attachRenderer(currentRenderer, false);
            currentRenderer = null;
        }
    }

    final int getVisibleWidth()
    {
        // The shared frame is overwritten on every call, so its value is only meaningful straight
        // after this read.
        host.getView().getWindowVisibleDisplayFrame(visibleFrame);
        return visibleFrame.width();
    }

    final int getVisibleHeight()
    {
        host.getView().getWindowVisibleDisplayFrame(visibleFrame);
        int i = visibleFrame.height();
        BrowserFragment browserfragment = fragment;
        int j = browserfragment.topToolbarContainer.toolbarHeight;
        // Example: a visible frame 1920 high, a 144 px toolbar and a 72 px status bar at the top
        // give 1920 - (72 + 144) = 1704. If the status bar is not at the top, only the toolbar is
        // subtracted, giving 1776.
        return i - ((AppInitializer.getSettingsManager().isStatusBarAtTop() ? browserfragment.statusBarHeight : 0) + j);
    }

    private final RenderHost host;
    final BrowserFragment fragment;
    private InlineEditorController editor;
    final ToolbarController lifecycle;
    PageView currentRenderer;
    private FrameLayout container;
    /**
     * One static Rect is reused by both size getters across all controllers, which avoids
     * allocating a new one on each call.
     */
    private static final Rect visibleFrame = new Rect();
    // Rolling id in the range 1..255
    static int sessionId = (int)SystemClock.uptimeMillis() & 0xff | 1;

}
