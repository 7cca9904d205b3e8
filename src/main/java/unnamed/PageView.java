/*
 * Shows one browser tab whose page is laid out and drawn by a native engine, which is reached
 * through a session handle. A navigation creates a handle that `history` holds while it loads.
 * `loadEntry` commits that handle into `navigationTree` and `nativePageHandle`, and
 * `onLoadProgress` and `onLoadFinished` report progress, timing and errors to the tab delegate and
 * the EventBus. The viewport (`scrollOffsetX`, `scrollOffsetY`, `zoomLevel`) is clamped here,
 * converted to and from page units by native calls, saved into history entries and sent to the
 * engine before each GL render. Static state is shared by all pages: the foreground `activeView`,
 * the main-thread `uiHandler`, the scroll lock and scratch buffers. `init(Context)` must run
 * before any page posts messages.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import com.opera.android.browser.obml.MiniGLView;
import com.opera.android.custom_views.PullSpinner;
import com.opera.android.downloads.media.MediaDownloadsFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class PageView implements TabContentView {
    /**
     * Callback waiting for the next drawn frame. `scheduleCallback` sets it and `afterFrameDrawn`
     * runs and clears it once `hasPendingRender` is set; a replaced callback is run before it is
     * dropped.
     */
    static VoidCallback pendingRenderer;
    /**
     * The page that last registered a frame callback, so `onPageFrameReady` knows which page to
     * redraw; `destroy` clears it when it points at the destroyed page.
     */
    private static PageView lastTouchedView;
    /**
     * Milliseconds after the last scroll during which the scrollbar stays fully opaque; the fade
     * then lasts `scrollFadeDuration`. Both come from the theme in `init`, with
     * `ViewConfiguration` defaults as fallback.
     */
    static int scrollFadeDelay;
    private static int scrollFadeDuration;
    /**
     * Main-looper handler created in `init`. Pages post messages with themselves as `obj`: what 0
     * from `onFrameMessage`, 1 from `scheduleMessage`, 2 for scrollbar fade checks, 4 for a
     * pending relayout and 5 as a 200 ms loading tick. `destroy` removes a page's messages by that
     * `obj`.
     */
    static Handler uiHandler;
    /**
     * The one page currently shown. `setVisible(true)` sets it and `setVisible(false)` clears it;
     * `onRenderTick` and `setForeground` route work through it.
     */
    static PageView activeView;
    /**
     * Global lock: while set, `scheduleRender` does nothing and `setVisible` skips its first
     * frame. Unlocking draws the active page once.
     */
    private static boolean isScrollingLocked;
    private static final PageScrollHost emptyResult = new PageScrollHost((byte) 0);
    private static final Rect tempRect = new Rect();
    private static final Random random = new Random();
    /**
     * Shared scratch array for native out-parameters and for `getScreenLocation`. Its contents are
     * overwritten by the next such call, so callers must read it at once.
     */
    public static int[] tempIntArray = new int[4];
    MapFileCache previewController;
    TabController delegate;
    /**
     * `loadMode`, `isUserInitiated` and `isReload` are stored by `navigateTo` and passed to
     * `navigationTree.addEntry` when the load commits in `loadEntry`.
     */
    int loadMode;
    boolean isUserInitiated;
    private boolean isReload;
    /**
     * `currentUrl` through `currentFlags` describe the request of the latest navigation.
     * `openInternal`, `loadUrlInternal` and the download paths reuse them as referrer, original
     * URL and flags.
     */
    String currentUrl;
    String currentOriginalUrl;
    ReleasableId currentWindowData;
    String currentPostData;
    int currentFlags;
    /**
     * Account parameter name and URL marker stored by `loadStartPage`. `navigateTo` appends the
     * account id to post data containing the marker once contacts permission is granted, then
     * clears both.
     */
    private String pendingPermissionUrl;
    private String pendingPermissionKey;
    /**
     * A URL that `checkSpecialUrl` handed off outside the page. If the engine later reports it in
     * `loadUrlInternal`, the load is stopped instead. `resetAndNavigate` clears it.
     */
    private String lastBlockedUrl;
    /**
     * Uptime when a timed navigation started, 0 when the current one is untimed. All load timing
     * events are measured from it.
     */
    private long navigationStartTime;
    private long firstPaintTime;
    private long firstContentTime;
    private EventSession loadTiming;
    /**
     * Set by `onPageFrameReady` so the next `afterFrameDrawn` releases `pendingRenderer`.
     */
    boolean hasPendingRender;
    /**
     * Lower and upper bounds that `clampScrollY` clamps zoom values to; `restoreViewState` also
     * uses the lower one as the starting zoom. Both are set from native code by `setScrollState`.
     */
    private int overscrollTop;
    private int overscrollBottom;
    /**
     * `isRenderScheduled` is true from a requested render until `afterFrameDrawn`. Requests made
     * meanwhile only set `renderAgain`, so at most one render is queued at a time.
     */
    boolean isRenderScheduled;
    boolean renderAgain;
    public RenderHost surfaceView;
    /**
     * Page height in page units. `maxScrollForZoom` converts it to screen pixels for a given zoom.
     */
    private int scrollMaxY;
    /**
     * Viewport at the start of a zoom/scroll animation. `animDuration` actually holds the starting
     * zoom and is 0 whenever no animation runs; `afterFrameDrawn` tests it to keep animating.
     */
    private int animStartX;
    private int animStartY;
    int animDuration;
    private int topBarHeight;
    private boolean isTopBarVisible;
    /**
     * `animStartTime` is in animation-clock milliseconds. `animTotalTime` is the animation length
     * in milliseconds, capped at 200 by `scrollToPosition`.
     */
    private long animStartTime;
    private float animTotalTime;
    private boolean isFullscreen;
    private boolean needsRelayout;
    /**
     * Uptime of the last viewport move, read by the scrollbar fade logic in `drawFrame` and
     * `runScrollCheck`.
     */
    long lastScrollTime;
    /**
     * True while a message 2 fade check is queued, so `scheduleScrollCheck` posts at most one.
     */
    boolean isScrollPending;
    /**
     * `progressValue` is load progress in 1/10000 steps, starting at 300. `progressStage` goes 0
     * to 1 when LOADED is reported and to 2 when READY is reported, so each event fires once per
     * load.
     */
    private int progressValue;
    private int progressStage;
    /**
     * Page-unit rectangle and paint of the field being edited inline; null when no edit is active.
     */
    public TextLayoutParams textMetrics;
    /**
     * Handle of the committed page that is shown; 0 when there is none. Every viewport, find and
     * conversion call goes to this handle.
     */
    public long nativePageHandle;
    /**
     * Fifth value from `setScrollState`. `applyScrollAndNotify` uses it as the largest zoom it may
     * pick.
     */
    int scrollX;
    boolean pendingGestureReset;
    public int pageWidth;
    /**
     * GL view size in pixels, read in `setVisible(true)`.
     */
    public int viewWidth;
    public int viewHeightRaw;
    /**
     * The viewport in screen pixels. `zoomLevel` acts as the page width on screen: horizontal
     * scroll is limited to `zoomLevel - viewWidth`. `scrollOffsetY` may go down to
     * `-initialScroll`.
     */
    public int scrollOffsetX;
    public int scrollOffsetY;
    public int zoomLevel;
    /**
     * Target x, y and zoom of a running animation, passed to the engine alongside the viewport;
     * all three are 0 when idle and are reset by `stopFling`.
     */
    public int contentWidth;
    public int contentHeight;
    public int contentScale;
    /**
     * Bottom inset from `updateLayout`, subtracted from the layout height in `updateViewport()`.
     */
    int verticalInset;
    /**
     * Height hidden at the top of the view; added to y when talking to the engine and subtracted
     * from the visible height.
     */
    public int topInset;
    PullSpinner pullSpinner;
    /**
     * Holds the handle of the load in progress; nonzero only while a navigation is loading.
     * `loadEntry` takes it over, and `onLoadFinished` releases it.
     */
    public final ReleasableId history = new ReleasableId();
    HistoryList navigationTree = new HistoryList();
    private MapViewListener delegateAdapter = new MapViewListener(this);
    private final BrowserLayoutController tabManager;
    public final InlineEditorController viewHolder;
    final BrowsingMode privacyMode;
    /**
     * Toolbar height at construction. Lets the page scroll up to `-initialScroll` so its top shows
     * below the toolbar.
     */
    public int initialScroll;

    PageView(BrowserLayoutController tabManager, InlineEditorController viewHolder, BrowsingMode privacyMode) {
        this.tabManager = tabManager;
        this.viewHolder = viewHolder;
        this.privacyMode = privacyMode;
        this.initialScroll = toolbarOffset(tabManager);
    }

    /**
     * Returns one shared instance rather than allocating per call.
     */
    static ScrollHost getEmptyResult() {
        return emptyResult;
    }

    public static native void M();

    /** The engine loads the cookies again (the synced cookies changed). */
    public static native void reloadCookies();

    /** The on/off option of the compressed pages that the settings event carries. */
    static native void setOptionEnabled(boolean enabled);

    /** The size of the area the pages are laid out for (sent again when the network comes back). */
    static native void setViewportSize(int width, int height);

    /** Whether the page of the session shows content of its own already (no loading view then). */
    static native boolean dimenPixels(long session);

    /** Runs the native work that the engine asked for with message 0. */
    static void nativeRelease() {
        M();
    }

    /** The finger is on the page (true) or left it (false). */
    final void setTouchActive(boolean active) {
        a(nativePageHandle, active);
    }

    /** The top toolbar's height that the page is laid out under, 0 before the toolbar is known. */
    private static int toolbarOffset(BrowserLayoutController tabManager) {
        ToolbarController toolbar = tabManager.lifecycle;
        return toolbar.container != null ? toolbar.container.toolbarHeight : 0;
    }

    /** The GL view draws the page under the (translucent) top toolbar when it is hardware accelerated. */
    private boolean drawsUnderToolbar() {
        return surfaceView != null && surfaceView.getView().isHardwareAccelerated();
    }

    /**
     * Forwards to the engine's animation flush.
     */
    public static void flushAnimation() {
        ag();
    }

    public static void noop() {}

    static native void T();

    /**
     * Queues message 1 for the foreground page with no delay; does nothing when no page is active.
     */
    @ClassRetention
    private static void onRenderTick() {
        PageView view = activeView;
        if (view != null) {
            view.scheduleMessage(0);
        }
    }

    /**
     * Coalesces renders. While one is scheduled, a further call only sets `renderAgain`, which
     * `afterFrameDrawn` turns into one more render. Skipped with no render host or while scrolling
     * is locked. The engine gets the viewport through `drawFrame` before the GL view is asked to
     * render.
     */
    final void scheduleRender() {
        if (surfaceView == null) return;
        if (isScrollingLocked) return;

        if (isRenderScheduled) {
            renderAgain = true;
            return;
        }

        isRenderScheduled = true;
        renderAgain = false;
        drawFrame();
        surfaceView.requestRender();
    }

    /**
     * Queues message 0 on the main thread.
     */
    @ClassRetention
    private static void onFrameMessage() {
        uiHandler.sendEmptyMessage(0);
    }

    static native long a(long session);

    // The native side of the page's download entries and of its deferred map-file cleanup.
    native boolean isItemAvailable(int itemId, int flags);

    native void removeItem(int itemId, int flags);

    native void cancelItem(int itemId, int flags);

    static native long nativeGetFlag(long pageHandle);

    static native void nativeDiscard(long context);

    private native long a(String url, String originalUrl, long openerHandle, String postData, int tabId,
            int sessionId, int width, int height, int flags, boolean isStartPage, int sessionSlot);

    /**
     * Wraps the flags, texts and values the engine supplies into a `DownloadEntry` bound to this
     * page.
     */
    @ClassRetention
    private DownloadEntry createDownloadEntry(boolean primary, boolean flag1, boolean flag2, boolean flag3,
            String text1, String text2, String text3, String text4, int value1, int value2) {
        return new DownloadEntry(this, primary, flag1, flag2, flag3, text1, text2, text3, text4, value1, value2);
    }

    /**
     * Stores the scroll and zoom limits for the page: its width, height in page units, the zoom
     * bounds used by `clampScrollY`, and the largest zoom used by `applyScrollAndNotify`.
     */
    @ClassRetention
    private void setScrollState(int pageWidth, int scrollHeight, int
            overscrollTop, int overscrollBottom, int scrollX) {
        this.pageWidth = pageWidth;
        this.scrollMaxY = scrollHeight;
        this.overscrollTop = overscrollTop;
        this.overscrollBottom = overscrollBottom;
        this.scrollX = scrollX;
    }

    /**
     * Zooms and centres on a page region, then posts a `Point2(notifyId, newTotalY)`. The zoom
     * change happens only when `newTotalY` is positive, but the event is always posted.
     */
    @ClassRetention
    private void applyScrollAndNotify(int notifyId, int newTotalY, int originX, int originY,
            int regionWidth, int regionHeight) {
        if (newTotalY > 0) {
            // The engine returns the region's content left and right edges in `tempIntArray[0]`
            // and `[1]`.
            b(nativePageHandle, originX, originY, regionWidth, regionHeight, tempIntArray);
            int cLeft = tempIntArray[0];
            int cRight = tempIntArray[1];

            // Starts from the largest allowed zoom and lowers it until the content fits. Example:
            // `pageWidth` 1000, view 500 and content 100..350 give 1000*500/250 = 2000, so the
            // zoom becomes min(2000, `scrollX`).
            int scale = this.scrollX;
            int vw = this.viewWidth;
            int visibleHeight = this.viewHeightRaw - this.topInset;

            if (cRight > cLeft) {
                scale = Math.min(this.pageWidth * vw / (cRight - cLeft), scale);
            }
            // Lowers the zoom again so the region's height fits the visible height below the top
            // inset.
            if (regionHeight > 0) {
                scale = Math.min(this.pageWidth * visibleHeight / regionHeight, scale);
            }

            scale = clampScrollY(scale);

            int left = toScreenX(cLeft, originY, scale);
            int right = toScreenX(cRight, originY, scale);
            int centerX;
            // When the content is wider than the view even at this zoom, centre on the region
            // itself while keeping the view within the content edges; otherwise centre the
            // content.
            if (right - left > vw) {
                int leftPos = toScreenX(originX, originY, scale);
                int rightPos = toScreenX(originX + regionWidth, originY, scale);
                int center = (leftPos + rightPos - vw) / 2;
                centerX = Math.max(Math.min(right - vw, center), left);
            } else {
                centerX = (left + right - vw) / 2;
            }

            int top = toScreenY(originY, scale);
            int bottom = toScreenY(originY + regionHeight, scale);
            // Centres the region vertically; the min in the call below keeps its top visible when
            // it is taller than the view.
            int centerY = (bottom + top - visibleHeight) / 2;

            scrollToPosition(scale, centerX, Math.min(centerY, top), true);
        }
        EventBus.post(new Point2(notifyId, newTotalY));
    }

    private static native void a(int windowId, int tabId, String url);

    /**
     * Shows a script alert, confirm or prompt: `navType` 68 picks the alert, 78 the confirm,
     * anything else the prompt. The handler forwards the answer to the engine together with
     * `topReferrer` and `postData`.
     */
    @ClassRetention
    private void navigateWithCallback(int navType, String htmlText, String referrer,
            String requestUrl, String description, String topReferrer, String postData) {
        PageJsDialogHandler handler = new PageJsDialogHandler(this, topReferrer, postData);
        // Without a request URL, the dialog is attributed to the origin of the loading URL, or of
        // the current entry when nothing is loading.
        if (TextUtils.isEmpty(requestUrl)) {
            requestUrl = UrlUtils.getOrigin(history.value != 0L ? currentUrl : navigationTree.getCurrent().url);
        }
        if (navType == 68) {
            delegate.showAlert(handler, requestUrl, htmlText);
        } else if (navType == 78) {
            delegate.showConfirm(handler, requestUrl, htmlText);
        } else {
            delegate.showPrompt(handler, requestUrl, htmlText, description);
        }
    }

    /**
     * Shows the history entry at `entryIndex`, reloading when `freshLoad` is set. It clears
     * `needsRelayout` first, because this navigation replaces the pending restored layout.
     */
    private void navigateToEntry(int entryIndex, boolean freshLoad) {
        needsRelayout = false;
        HistoryEntry entry = navigationTree.getEntry(entryIndex);
        BrowserLayoutController.openUrlIfPresent(entry.url);
        navigateTo(entryIndex, false, freshLoad, false, entry.url, null,
                entry, null, null, 114);
    }

    private native void a(long session, int zoom);

    public static native void a(long session, int width, int height);

    private static native void a(long session, int scrollX, int scrollY, int width, int height, int zoom);

    private static native void a(long session, int scrollX, int scrollY, int width, int height, int pageWidth,
            int pageHeight, int zoom, int topInset, int initialScroll, int verticalInset, int alpha,
            int direction, int boundsLeft, int boundsTop, int edgeAlpha);

    private native void a(long session, int scrollX, int scrollY, int width, int height, int zoom,
            boolean fullscreen, boolean animating, boolean zooming, int targetX, int targetY,
            int viewportWidth, int viewportHeight, int targetZoom, boolean scrollingLocked);

    private static native void a(long session, int x, int y, int radius, int zoom, int[] out);

    private static native void a(long session, int x, int y, String text);

    private static native void a(long session, Bitmap bitmap, int scrollX, int scrollY, int zoom, int width,
            BitmapCallback callback);

    /**
     * Passes a chosen file to the engine for the given session.
     */
    static void sendSelectedFile(long session, String url, String mode) {
        b(session, url, mode);
    }

    private native void a(long session, String key, String text, boolean confirm);

    private native void a(long session, String id, byte[][] values, int[] selected, boolean multiple);

    private native void a(long session, boolean visible);

    private static native void a(long session, boolean editing, int x, int y);

    /**
     * One-time setup for all pages. It must run before any page posts to `uiHandler`. It reads the
     * theme highlight colour, the scrollbar fade times and the scrollbar sizes and sends them to
     * the engine.
     */
    public static void init(Context context) {
        uiHandler = new Handler(context.getMainLooper(), new MessageDispatcher());
        MapFileCache.scheduleRemoval(AppContext.getTabManager());
        // Reads `textColorHighlight` from the platform text appearance; 0 is sent when the theme
        // does not define it.
        TypedArray array = new ContextThemeWrapper(context, android.R.style.TextAppearance).getTheme()
                .obtainStyledAttributes(new int[]{android.R.attr.textColorHighlight});
        int highlightColor = array.getIndexCount() > 0 ? array.getColor(array.getIndex(0), 0) : 0;
        array.recycle();
        j(highlightColor);
        TypedArray viewAttributes = context.obtainStyledAttributes(
                new int[]{android.R.attr.scrollbarFadeDuration, android.R.attr.scrollbarDefaultDelayBeforeFade});
        // Theme scrollbar timings, falling back to `ViewConfiguration` defaults when the attribute
        // is missing.
        scrollFadeDuration = viewAttributes.getInt(0, ViewConfiguration.getScrollBarFadeDuration());
        scrollFadeDelay = viewAttributes.getInt(1, ViewConfiguration.getScrollDefaultDelay());
        viewAttributes.recycle();
        Resources resources = context.getResources();
        i(resources.getDimensionPixelSize(R.dimen.obml_scrollbar_width), resources.getDimensionPixelSize(R.dimen.obml_scrollbar_min_length));
    }

    /**
     * Sends the view size, then renders the first two edge-glow drawables at the first one's
     * intrinsic size into ARGB pixel arrays for the engine. Any exception, for example too few
     * drawables, leaves the glow unset without failing.
     */
    static void initScrollbars(MiniGLView view, int width, int height) {
        j(width, height);
        MapGestureHandler handler = view.gestureHandler;
        if (handler != null) {
            Drawable[] drawables = handler.edgeGlow.drawables;
            try {
                int intrinsicWidth = drawables[0].getIntrinsicWidth();
                int intrinsicHeight = drawables[0].getIntrinsicHeight();
                a(drawToPixels(drawables[0], intrinsicWidth, intrinsicHeight),
                        drawToPixels(drawables[1], intrinsicWidth, intrinsicHeight), intrinsicWidth,
                        intrinsicHeight);
            } catch (Throwable e) {
                // Failures are ignored.
            }
        }
    }

    /**
     * Sends a choice made in the choice dialog back to the engine.
     */
    static void submitChoice(PageView view, long session, String id, byte[][] values, int[] selected,
            boolean multiple) {
        view.a(session, id, values, selected, multiple);
    }

    /**
     * Handles a URL the engine reports for the current load. It either commits a new history entry
     * or updates the current one in place, then sets the entry's expiry.
     */
    @ClassRetention
    private void loadUrlInternal(String dirtyUrl, String title, int flags, int modifiedTime, boolean fresh) {
        // Auth and refresh URLs are replaced by the original URL before conversion to ASCII.
        String sanitizedUrl = UrlUtils.toAsciiUrl(resolveAuthUrl(dirtyUrl, currentOriginalUrl));
        // A URL that was handed off earlier, or one the delegate takes over, stops the load
        // instead.
        if (sanitizedUrl.equals(lastBlockedUrl) || delegateUrl(sanitizedUrl, currentOriginalUrl, currentFlags, false)) {
            resetAndNavigate(false);
        } else {
            BrowserLayoutController.openUrlIfPresent(sanitizedUrl);
            // A load in progress means a new page: it is committed as a new entry, and
            // `history.take()` hands its handle over to it.
            if (history.value != 0) {
                if (previewController != null) {
                    previewController.cleanup.cancelScheduled();
                }
                // A non-fresh load over an existing normal entry is committed as a plain, non-user
                // load.
                if (!fresh && navigationTree.getCurrentIndex() >= 0
                        && !navigationTree.getCurrent().url.startsWith("operaui://")) {
                    isUserInitiated = false;
                    loadMode = 0;
                }
                // `navigationTree.trim()` runs after the new entry is added.
                loadEntry(isUserInitiated, history.take(), sanitizedUrl, currentUrl, title, currentFlags, flags);
                navigationTree.trim();
            } else {
                HistoryEntry currentEntry = navigationTree.getCurrent();
                String oldTitle = currentEntry.title;
                // No load in progress: the current entry gets the new URL and title. The view
                // state is then saved and restored so the saved position is applied against the
                // updated entry.
                currentEntry.update(nativePageHandle, sanitizedUrl, currentUrl, title, currentFlags, flags);
                saveViewState();
                restoreViewState();
                if (!TextUtils.equals(title, oldTitle)) {
                    delegate.setTitle(title);
                }
            }
            // 65535 minutes means the entry never expires
            navigationTree.getCurrent().lastModified = modifiedTime == 65535
                    ? 0L : SystemClock.elapsedRealtime() + 60000L * modifiedTime;
        }
    }

    /**
     * Shows a login prompt for the page. The callback returns the answer to the script callback
     * named by `jsCallback`. The last prompt argument is true outside Private mode.
     */
    @ClassRetention
    private void promptForPermission(String url, String description, String permission, String jsCallback) {
        PageLoginCallback callback = new PageLoginCallback(this, jsCallback);
        LoginPrompt request = new LoginPrompt(
                url, description, permission,
                callback, privacyMode != BrowsingMode.Private);
        delegate.showDialog(request);
    }

    /**
     * Starts a download the engine asked for, unless the delegate takes the URL. In both cases the
     * page load is then stopped.
     */
    @ClassRetention
    private void startObmlDownload(String rawUrl, String url, String description, String topTitle,
            int category, long expectedLength, int configFlags, String[] requestConfig,
            byte[] postData, String referrer, int durationStatus) {
        if (!delegateUrl(description, null, currentFlags, false)) {
            // Encoded spaces in the raw URL are restored before it is used as a file name and
            // display URL.
            String decodedUrl = rawUrl.replace("%20", " ");
            // Adds the original page URL as referrer when the request headers carry none.
            String[] headerArray = withReferer(requestConfig, currentOriginalUrl);
            boolean isPrivate = privacyMode == BrowsingMode.Private;
            ObmlDownload download = new ObmlDownload(DownloadFileUtils.createDownloadFile(decodedUrl), url, description,
                    topTitle, decodedUrl, expectedLength, category, configFlags, headerArray, postData,
                    isPrivate, referrer);
            AppContext.getDownloadService().start(download, true, this);
        }
        resetAndNavigate(false);
    }

    /**
     * Offers to save a form-login rule; nothing is stored in Private mode. `ResultCodes.NONE`
     * shows no dialog, NEW asks with the save title, and any other result uses the update title.
     */
    @ClassRetention
    private void handleWandRule(String panelId, String currentEntryHandle, String viewId, String rawTitleJson, Map<String, String> viewTitleMap) {
        if (privacyMode != BrowsingMode.Private) {
            int result = WandStore.storeRule(panelId, currentEntryHandle,
                    viewId, rawTitleJson, viewTitleMap, true, true);
            if (result != ResultCodes.NONE) {
                boolean success = result == ResultCodes.NEW;
                delegate.showDialog(new ActionDialog(0,
                        success ? R.string.obml_wand_save_title : R.string.obml_wand_update_title,
                        R.string.obml_wand_save_button, R.string.obml_wand_not_now_button,
                        new PageWandSaveDialogListener(this, panelId, currentEntryHandle, viewId, rawTitleJson, viewTitleMap)));
            }
        }
    }

    /**
     * Overlays a native `EditText` on a page form field and styles it from the engine's paint.
     * `applyZoomToTextField` later positions it from `textMetrics`.
     */
    @ClassRetention
    private void startInlineEdit(String rawUrl, String title, boolean multiLine, boolean password,
                                 boolean goAction, int x, int y,
                                 int width, int height, Paint paint) {
        // Keeps the field rectangle in page units so every zoom change can re-place the editor.
        textMetrics = new TextLayoutParams(paint, x,
                y, width, height);

        InlineEditorController viewHolder = this.viewHolder;
        // Builds the input type from the class, the password variation and the multi-line flag.
        // Example: a password single-line field is `TYPE_CLASS_TEXT` |
        // `TYPE_TEXT_VARIATION_PASSWORD`.
        int passwordVariation = password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0;
        int multiLineFlag = multiLine ? InputType.TYPE_TEXT_FLAG_MULTI_LINE : 0;
        viewHolder.editText.setTypeface(paint.getTypeface());
        viewHolder.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
        viewHolder.editText.setTextScaleX(paint.getTextScaleX());
        viewHolder.editText.setPaintFlags(paint.getFlags());
        viewHolder.editText.setGravity(multiLine ? Gravity.TOP : Gravity.CENTER_VERTICAL);
        viewHolder.editText.setImeOptions(goAction ? EditorInfo.IME_ACTION_GO : EditorInfo.IME_ACTION_DONE);
        viewHolder.editText.setInputType(multiLineFlag | (passwordVariation | InputType.TYPE_CLASS_TEXT));
        viewHolder.editText.setTag(title);
        viewHolder.editText.setVisibility(View.VISIBLE);
        viewHolder.editText.setText(title);
        // Puts the caret at the end of the initial text.
        viewHolder.editText.setSelection(viewHolder.editText.getText().length());
        viewHolder.editText.setVerticalScrollBarEnabled(multiLine);
        viewHolder.editText.requestFocus();
        // Cancels a pending hide, so an editor just finishing is not hidden after being reopened.
        viewHolder.editText.removeCallbacks(viewHolder.hideRunnable);
        ViewUtils3.showKeyboardFor((View) viewHolder.editText);
        viewHolder.callback = this;
        viewHolder.sourceKey = rawUrl;
        viewHolder.confirmMode = goAction;
        // Sends the field key with empty text to the engine before any typing.
        viewHolder.callback.handleUrl(rawUrl, "", false);

        // Re-laying out the render host places the newly shown editor.
        surfaceView.refreshLayout();
    }

    /**
     * Shows a list choice for a page form control; only one such dialog exists at a time, so any
     * earlier one is dismissed first.
     */
    @ClassRetention
    private void showChoiceDialog(String dialogTitle, String[] options, byte[][] primary, boolean nightMode,
            boolean textSansSerif, int[] selected) {
        Context ctx = surfaceView.getView().getContext();
        PageChoiceDialogListener handler = new PageChoiceDialogListener(this, dialogTitle, primary, textSansSerif);
        ChoiceDialog.dismissCurrent();
        (ChoiceDialog.current = new ChoiceDialog(ctx, options, nightMode, selected, handler)).dialog.show();
    }

    /**
     * Commits a navigation: it releases the shown page, adds an entry holding `authHandle`, makes
     * that entry's handle the shown page, and tells the delegate.
     */
    private void loadEntry(boolean secure, long authHandle, String newUrl, String newOriginalUrl,
            String newTitle, int newPostData, int forceReload) {
        // Saves the old page's view state and releases it from the screen before
        // `nativePageHandle` is replaced.
        releaseAll(true);
        HistoryEntry entry = navigationTree.addEntry(loadMode, secure, isReload, authHandle,
                newUrl, newOriginalUrl, newTitle, newPostData, forceReload);

        LoadTracker tracker = this.tabManager.fragment.loadTracker;
        tracker.track(this, this.isFormInputActive());

        this.nativePageHandle = entry.handle.value;

        String visitedOrHistoryUrl = null;
        // Only entries with flags 101 or 115 pass their referrer as the extra URL in the commit
        // event.
        if (entry.flags == 101 || entry.flags == 115) {
            visitedOrHistoryUrl = entry.referrer;
        }
        delegate.onNavigationCommitted(entry.id, entry.url, entry.referrer, visitedOrHistoryUrl, entry.title, false);

        // Applies the new entry's saved zoom and scroll, or the engine default when it has none.
        restoreViewState();
        delegate.setUrl(entry.url);
        delegate.setTitle(entry.title);
    }

    /**
     * Shorthand for `onLoadFinished`: `reloadForced` goes in as `hasServerError` and `err` as
     * `securityBanner`, with all other flags false.
     */
    private void onLoadStateChanged(boolean reloadForced, boolean err) {
        this.onLoadFinished(false, reloadForced, err, false, false, false, false, false);
    }

    /**
     * Ends a load. It records the error flag on the entry, releases the loading handle, reports
     * timing, stops the progress ticks, and shows an error dialog when `securityBanner` is set.
     */
    @ClassRetention
    private void onLoadFinished(boolean isNewError, boolean hasServerError, boolean securityBanner, boolean certificateViolation,
            boolean isLaunchData, boolean isNewPage, boolean resourceProtocolError, boolean isVisitedUrl) {
        if (navigationTree.hasCurrent()) {
            navigationTree.getCurrent().dirty = securityBanner;
        }
        LoadTracker tracker = this.tabManager.fragment.loadTracker;
        tracker.track(this, this.isFormInputActive());

        String url;
        Boolean flag;

        // The final URL and flag come from the loading handle when one exists, otherwise from the
        // shown page; the loading handle is released here.
        if (this.history.value != 0) {
            url = v(this.history.value);
            flag = toFlagBoolean(this.history.value);
            this.history.release();
        } else if (this.nativePageHandle != 0) {
            url = v(this.nativePageHandle);
            flag = toFlagBoolean(this.nativePageHandle);
        } else {
            url = null;
            flag = null;
        }

        // READY is posted here unless `onLoadProgress` already posted it, while FINISHED is posted
        // every time.
        if (this.progressStage < 2) {
            this.progressStage = 2;
            long duration = SystemClock.uptimeMillis() - navigationStartTime;
            EventBus.post(new TimedCount(TimingStage.READY, duration));
        }
        EventBus.post(new TimedCount(TimingStage.FINISHED, SystemClock.uptimeMillis() - navigationStartTime));

        // Stops the 200 ms progress ticks started by `navigateTo`.
        uiHandler.removeMessages(5, this);

        if (!hasServerError) {
            delegate.onResourceCounts(0, 0);
            delegate.setLoading(false);
        }
        // On `isNewError`, outside Private mode, the map file cache cleanup is restarted with a 10
        // second delay.
        if (isNewError && previewController != null) {
            MapFileCache cache = previewController;
            if (cache.map.privacyMode != BrowsingMode.Private) {
                DeferredCleanup cleanup = cache.cleanup;
                cleanup.cancelScheduled();
                cleanup.pending = true;
                UiThreads.postDelayed(cleanup, 10000L);
            }
        }
        String navUrl;
        // With no history entry, only an error load continues, and the requested URL stands in for
        // the entry URL.
        if (navigationTree.getCurrentIndex() < 0) {
            navUrl = this.currentUrl;
            if (!securityBanner) {
                return;
            }
        } else {
            navUrl = navigationTree.getCurrent().url;
        }

        int slot = loadTiming != null ? loadTiming.data.slot : 0;
        // Timing is completed only for a timed load that reports `isNewError` without an error.
        // First paint and first content are reported as deltas from the start, or -1 when they
        // never happened. The session is dropped in every case.
        if (navigationStartTime > 0) {
            if (isNewError && !securityBanner) {
                long duration = SystemClock.uptimeMillis() - navigationStartTime;
                if (loadTiming != null) {
                    long firstContentDelta = firstContentTime > 0 ? firstContentTime - navigationStartTime : -1L;
                    long firstPaintDelta = firstPaintTime > 0 ? firstPaintTime - navigationStartTime : -1L;
                    loadTiming.complete(navUrl, StatsCompressionMode.ZERO, url,
                            firstContentDelta, firstPaintDelta, duration, flag);
                }
                if (UrlUtils.isYoutube(navUrl)) {
                    EventBus.post(TypedRequest.createDefault(CompressionMode2.OBML));
                }
            }
            loadTiming = null;
            navigationStartTime = 0;
        }

        // Error handling: a protocol error, an internal UI page, launch data, a new page or a
        // certificate problem each pick a different report and dialog. Some of these paths return
        // early after setting the URL.
        if (securityBanner) {
            int textRes;
            if (resourceProtocolError) {
                EventBus.post(ResourceLoadRequest.create(delegate.getTab(), navUrl,
                        isVisitedUrl ? StatusCode.VALUE_7 : StatusCode.VALUE_6, slot, flag));
                if (!isVisitedUrl) {
                    delegate.setUrl(navUrl);
                    return;
                }
                textRes = R.string.obml_error_protocol;
            } else {
                // An internal UI entry is replaced by reopening the requested URL as a new entry,
                // so the error shows against it.
                if (navUrl.startsWith("operaui://")) {
                    navUrl = currentUrl;
                    openInternal(0L, navUrl, "", false);
                }
                if (isLaunchData) {
                    delegate.showDialog(new ResourceDialogFactory(R.string.obml_error_title, R.string.obml_error_not_available));
                    delegate.setUrl(navUrl);
                    return;
                }
                if (isNewPage) {
                    EventBus.post(ResourceLoadRequest.create(delegate.getTab(), navUrl,
                            StatusCode.VALUE_4, slot, flag));
                    delegate.showDialog(new ResourceDialogFactory(R.string.obml_error_title, R.string.obml_error_server));
                    delegate.setUrl(navUrl);
                    return;
                }
                if (certificateViolation) {
                    EventBus.post(ResourceLoadRequest.create(delegate.getTab(), navUrl,
                            StatusCode.VALUE_2, slot, flag));
                }
                textRes = certificateViolation ? R.string.obml_error_certificate : R.string.obml_error_generic;
            }
            // The retry dialog appears only if the load tracker does not take over the error for
            // `currentUrl`.
            if (!tabManager.fragment.loadTracker.tryHandle(this, currentUrl)) {
                delegate.showDialog(new ActionDialog(R.string.obml_error_title, textRes,
                        R.string.retry_button, R.string.cancel_button_label, new PageRetryDialogListener(this)));
            }
        }
        delegate.setUrl(navUrl);
    }

    private static native void a(int[] thumbPixels, int[] trackPixels, int width, int height);

    /**
     * Entry point for tab navigations. Only when `postData` is nonzero is the current entry passed
     * along, so its handle becomes the opener. A user navigation in the foreground page, with no
     * reload or restore and referrer 99 or 0, is also recorded in search history.
     */
    @ClassRetention
    final boolean navigateFromTab(int targetIndex, boolean byUser, boolean reload,
            boolean restoreState, String navTitle, String navUrl, long postData,
            String windowId, int referrer) {
        HistoryEntry entry = null;
        if (postData != 0) {
            entry = navigationTree.getCurrent();
        }
        if (activeView == this && byUser && !reload && !restoreState && (referrer == 99 || referrer == 0)) {
            AppContext.getSearchHistory().record(navTitle, currentUrl);
        }
        return navigateTo(targetIndex, byUser, reload, restoreState,
                navTitle, navUrl, entry, null, windowId, referrer);
    }

    /**
     * Starts a navigation. It stops any running load and saves the request in the `current*`
     * fields. It then either hands the URL to the delegate, commits an internal or cached entry at
     * once, loads a file, or asks the engine for a new load handle. Returns true only when a
     * network load started.
     */
    private boolean navigateTo(int targetIndex, boolean preserveScroll, boolean isToolbarNavigation,
            boolean isNewPage, String requestUrl, String jsCallback,
            HistoryEntry userInitiated, ReleasableId isLongTapToast, String data,
            int referrer) {
        // Stops the previous load before the request fields are overwritten.
        resetAndNavigate(isNewPage);

        String actualUrl;
        String navTitle;
        // No URL means the current entry's URL is loaded again. A passed entry that still has a
        // handle supplies the original URL; otherwise `jsCallback` is used as the original URL.
        if (requestUrl == null) {
            HistoryEntry current = navigationTree.getCurrent();
            actualUrl = current.url;
            navTitle = actualUrl;
        } else if (userInitiated != null && userInitiated.handle.value != 0) {
            actualUrl = requestUrl;
            navTitle = userInitiated.url;
        } else {
            actualUrl = requestUrl;
            navTitle = jsCallback;
        }

        if (userInitiated != null) {
            isLongTapToast = userInitiated.handle;
        }
        // Appends "&<param>=<account id>" to post data containing the marker, once contacts
        // permission is granted; the pending pair is cleared after that.
        if (this.pendingPermissionUrl != null && data != null
                && data.contains(this.pendingPermissionKey)) {
            PermissionManager permManager = AppContext.getPermissionManager();
            String READ_CONTACTS = "android.permission.READ_CONTACTS";
            boolean granted = permManager.isPermissionGranted(READ_CONTACTS);
            if (granted) {
                AccountManager accountManager = AppContext.getAccountManager();
                String accountId = accountManager.getAccountId();
                if (!TextUtils.isEmpty(accountId)) {
                    data = data + "&" + this.pendingPermissionUrl + "=" + accountId;
                }
                this.pendingPermissionUrl = null;
                this.pendingPermissionKey = null;
            }
        }

        String resolvedData = data;
        String url = resolveAuthUrl(actualUrl, navTitle);
        String savedOriginalUrl = navTitle;

        this.loadMode = targetIndex;
        this.isUserInitiated = preserveScroll;
        this.isReload = isToolbarNavigation;
        this.currentUrl = url;
        this.currentOriginalUrl = savedOriginalUrl;
        this.currentWindowData = isLongTapToast;
        this.currentPostData = resolvedData;
        this.currentFlags = referrer;

        // When the delegate takes the URL, the stored request remains but no load starts.
        if (delegateUrl(actualUrl, savedOriginalUrl, referrer, isNewPage && actualUrl.equals(savedOriginalUrl))) {
            return false;
        }

        // Internal UI URLs are committed at once with no engine load.
        if (actualUrl.startsWith("operaui://")) {
            loadEntry(preserveScroll, 0, actualUrl, actualUrl, null, referrer, 5);
            return false;
        }

        // A plain history move over an entry that still has an unexpired page reuses that page;
        // otherwise the move is turned into a reload.
        if (!preserveScroll && !isToolbarNavigation) {
            HistoryEntry entry = navigationTree.getEntry(targetIndex);
            // A loaded entry that has not expired is shown without reloading
            if (entry.handle.value != 0
                    && (entry.lastModified == 0 || SystemClock.elapsedRealtime() - entry.lastModified < 0)) {
                this.loadEntry(false, 0, null, null, null, 0, 0);
                LoadTracker tracker = this.tabManager.fragment.loadTracker;
                tracker.track(this, this.isFormInputActive());
                return false;
            }
            this.isReload = true;
        }

        // "file:" URLs are opened by the engine from the path after the five-character scheme
        // prefix.
        String scheme = UrlUtils.getScheme(actualUrl);
        if (TextUtils.equals(scheme, "file")) {
            String filePath = actualUrl.substring(5);
            e(filePath);
            this.tabManager.fragment.loadTracker.onUrlLoad(actualUrl, true);
            return false;
        }

        // Only user or reload navigations are timed; they get a random slot and a new
        // `EventSession` for the stats.
        int slot;
        if (!isUserInitiated && !isReload) {
            navigationStartTime = 0;
            slot = 0;
            loadTiming = null;
        } else {
            navigationStartTime = SystemClock.uptimeMillis();
            slot = random.nextInt();
            loadTiming = new EventSession(actualUrl, slot);
        }

        int currentTabId = delegate.getTab().getId();
        this.firstPaintTime = 0;
        this.firstContentTime = 0;

        long openerHandle = 0;
        ReleasableId openerHolder = this.history;
        // The opener is the handle of the passed entry, or of the window data supplied by the
        // caller.
        if (isLongTapToast != null) {
            openerHandle = isLongTapToast.value;
        }

        int sessionId = 0;
        // Private pages get a session id from the layout controller; other pages use 0.
        if (this.privacyMode == BrowsingMode.Private) {
            sessionId = BrowserLayoutController.getSessionId();
        }

        int height = this.tabManager.getVisibleWidth();
        int width = this.tabManager.getVisibleHeight();

        // Outside Private mode, a first-entry load of one particular host at its root path sets
        // the start-page flag for the engine.
        int postLength = 0;
        if (this.privacyMode != BrowsingMode.Private && navigationTree.getCurrentIndex() == 0) {
            Uri uri = Uri.parse(actualUrl);
            if (UrlUtils.isFacebook(uri)
                    && (TextUtils.isEmpty(uri.getPath()) || "/".equals(uri.getPath()))) {
                postLength = 1;
            }
        }

        long newHandle = this.a(actualUrl, savedOriginalUrl,
                openerHandle, resolvedData, currentTabId, sessionId,
                height, width, referrer, postLength == 1, slot);
        // The new handle replaces the one in `history`, becoming the load in progress.
        openerHolder.replace(newHandle);

        // A zero handle means the engine refused the load, so the error path runs at once.
        if (this.history.value == 0) {
            onLoadStateChanged(false, true);
            return false;
        }

        // Progress starts at 300/10000, and a tick message is queued every 200 ms until the load
        // ends.
        delegate.setLoading(true);
        progressValue = 300;
        progressStage = 0;
        delegate.onResourceCounts(3, 100);
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(5, this), 200L);

        String displayUrl;
        // For "b:" URLs the original URL is shown to the user instead.
        if (url.startsWith("b:") && savedOriginalUrl != null) {
            displayUrl = savedOriginalUrl;
        } else {
            displayUrl = url;
        }
        delegate.setUrl(displayUrl);

        // When the engine reports a different index than the tab id, the tab takes that index and
        // a preload state event is posted.
        int historyIndex = b(this.history.value, currentTabId);
        if (historyIndex != currentTabId) {
            delegate.getTab().setTabIndex(historyIndex);
            FacebookPreloadState stage = this.history.value != 0 ? FacebookPreloadState.TWO : FacebookPreloadState.THREE;
            EventBus.post(new ServiceHolder(stage, (byte) 0));
        }

        this.tabManager.fragment.loadTracker.onUrlLoad(actualUrl, false);
        return true;
    }

    static native boolean a(long session, String path);

    /**
     * Repeats a navigation as a reload with its saved request data.
     */
    static boolean reissueNavigation(PageView view, int index, boolean byUser, String url, String originalUrl,
            ReleasableId windowData, String postData, int flags) {
        return view.navigateTo(index, byUser, true, false, url, originalUrl, null, windowData, postData, flags);
    }

    /**
     * Navigates the page to a user URL. A nonzero `handle` makes the current entry the opener.
     */
    static boolean navigateToUrl(PageView view, String url, long handle, int flags) {
        return view.navigateFromTab(1, true, false, false, url, null, handle, null, flags);
    }

    /**
     * Asks the delegate whether to take over a URL; "server:setup" is never offered. Categories
     * 120 and 114 are not treated as top-level. A missing delegate is reported as a crash and
     * counts as not handled.
     */
    private boolean delegateUrl(String url, String originalUrl, int category, boolean sameUrl) {
        boolean handled = false;
        if (!"server:setup".equals(url)) {
            boolean isTop = category != 120 && category != 114;
            if (delegate == null) {
                CrashReporter.report(new ReportException("Null delegate"));
            } else {
                handled = delegate.shouldOverrideUrlLoading(url, originalUrl, isTop, isTop, sameUrl);
            }
        }
        return handled;
    }

    /**
     * Draws a drawable into a pooled ARGB bitmap and copies out its pixels row by row. Returns
     * null when the pool has no bitmap.
     */
    private static int[] drawToPixels(Drawable drawable, int width, int height) {
        PooledBitmap pooledBitmap = PooledBitmap.obtain(width, height, Bitmap.Config.ARGB_8888, 0, "browser");
        if (pooledBitmap == null) return null;
        Canvas canvas = new Canvas(pooledBitmap.bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        int[] pixels = new int[width * height];
        pooledBitmap.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        pooledBitmap.release();
        return pixels;
    }

    /**
     * Adds a "referer" pair to a flat name/value header array when none is present and the
     * referrer is not empty. Example: ["accept","x"] becomes ["accept","x","referer",r]. A null
     * array becomes a new two-element array.
     */
    private static String[] withReferer(String[] headers, String referer) {
        boolean hasReferer = false;
        if (headers != null) {
            // Names sit at even indexes, so only those are compared.
            for (int i = 0; i < headers.length; i += 2) {
                if (headers[i].equals("referer")) {
                    hasReferer = true;
                    break;
                }
            }
        }
        if (!hasReferer && !TextUtils.isEmpty(referer)) {
            String[] newHeaders;
            if (headers == null) {
                newHeaders = new String[2];
            } else {
                newHeaders = Arrays.copyOf(headers, headers.length + 2);
            }
            newHeaders[newHeaders.length - 2] = "referer";
            newHeaders[newHeaders.length - 1] = referer;
            return newHeaders;
        }
        return headers;
    }

    public static native void aa();

    // Stores zoom, x and y of the current view as three big-endian ints
    private void saveViewState() {
        // Nothing is saved unless the page can scroll, so an unscrollable page keeps its old
        // state. The position is stored in page units, so it stays valid at another zoom.
        if (!canScroll()) return;
        HistoryEntry entry = navigationTree.getCurrent();
        int zoom = this.zoomLevel;
        int contentX = toContentX(this.scrollOffsetX, this.scrollOffsetY, this.zoomLevel);
        int contentBottom = toContentY(this.scrollOffsetY + this.topInset, this.zoomLevel);
        if (entry.payload == null) {
            entry.payload = new byte[12];
        }
        entry.payload[0] = (byte) (zoom >> 24);
        entry.payload[1] = (byte) (zoom >> 16);
        entry.payload[2] = (byte) (zoom >> 8);
        entry.payload[3] = (byte) zoom;
        entry.payload[4] = (byte) (contentX >> 24);
        entry.payload[5] = (byte) (contentX >> 16);
        entry.payload[6] = (byte) (contentX >> 8);
        entry.payload[7] = (byte) contentX;
        entry.payload[8] = (byte) (contentBottom >> 24);
        entry.payload[9] = (byte) (contentBottom >> 16);
        entry.payload[10] = (byte) (contentBottom >> 8);
        entry.payload[11] = (byte) contentBottom;
    }

    /**
     * Advances a zoom/scroll animation. It interpolates the view's left edge, right edge and top,
     * each as a fraction of page width, and derives the zoom at which `viewWidth` spans the
     * interpolated edges. Example: edges 0.2..0.7 at view 500 give zoom round(500/0.5) = 1000.
     * Past the end it jumps to the target and ends the animation.
     */
    final void animateScroll() {
        float p0Offset = (float) animStartX / animDuration;
        float p1Offset = (float) animStartY / animDuration;
        float p2Offset = (float) contentWidth / contentScale;
        float p3Offset = (float) contentHeight / contentScale;
        float p4Offset = (float) (animStartX + viewWidth) / animDuration;
        float p5Offset = (float) (contentWidth + viewWidth) / contentScale;
        float elapsed = (AnimationUtils.currentAnimationTimeMillis() - animStartTime) / animTotalTime;
        if (elapsed >= 1.0F) {
            animDuration = 0;
            updateViewport(this.contentWidth, this.contentHeight, this.contentScale, 0, 0, 0, false, false);
        } else {
            float scrollXScaled = p0Offset + (p2Offset - p0Offset) * elapsed;
            int roundedScale = Math.round(viewWidth / ((p5Offset - p4Offset) * elapsed + p4Offset - scrollXScaled));
            updateViewport(Math.round(scrollXScaled * roundedScale),
                    Math.round(roundedScale * (p1Offset + (p3Offset - p1Offset) * elapsed)), roundedScale,
                    this.contentWidth, this.contentHeight, this.contentScale, false, true);
        }
    }

    /**
     * Sends the viewport, scroll limits, insets, scrollbar alpha and fast-scroller state to the
     * engine ahead of a render.
     */
    private void drawFrame() {
        long currentTime = SystemClock.uptimeMillis();
        long delta = currentTime - lastScrollTime;
        // Scrollbar alpha fades out after the scroll delay
        int alpha;
        // Example: delay 300, fade 250, and 425 ms since the last scroll give (550-425)*255/250 =
        // 127. A render is requested during the fade so it keeps animating.
        if (delta < scrollFadeDelay) {
            alpha = 255;
        } else if (delta >= scrollFadeDelay + scrollFadeDuration) {
            alpha = 0;
        } else {
            scheduleRender();
            alpha = (int) (scrollFadeDelay + scrollFadeDuration - delta) * 255 / scrollFadeDuration;
        }
        // A fast scroller direction of -1 means none is shown, and its position is sent as -1,-1.
        FastScroller scroller = currentBrowserView().edgeGlow;
        int flag = scroller.direction;
        int x = -1;
        int y = -1;
        if (flag != -1) {
            scroller.computeBounds(tempRect);
            x = tempRect.left;
            y = tempRect.top;
        }
        a(nativePageHandle, scrollOffsetX, scrollOffsetY, viewWidth,
                viewHeightRaw, pageWidth, scrollMaxY, zoomLevel, topInset,
                initialScroll, verticalInset, alpha, flag, x, y, scroller.getAlpha());
    }

    /**
     * Resets the viewport for the current entry. It then applies the saved zoom and position, or
     * asks the engine for its default, and sends the layout. The shown page is also re-attached
     * and its text zoom state passed to the delegate.
     */
    private void restoreViewState() {
        stopFling();
        updateViewport();
        // The default position is the left edge with the top just below the toolbar, at the lowest
        // zoom bound.
        this.scrollOffsetX = 0;
        this.scrollOffsetY = -this.initialScroll;
        this.zoomLevel = this.overscrollTop;

        if (navigationTree.getCurrentIndex() >= 0) {
            boolean hasSavedPosition = false;
            HistoryEntry entry = navigationTree.getCurrent();
            if (entry.payload != null) {
                // Reassembles the three big-endian ints written by `saveViewState`; the last int's
                // low byte is added to its upper three bytes.
                int savedZoom = ((entry.payload[0] & 0xFF) << 24)
                        + ((entry.payload[1] & 0xFF) << 16)
                        + ((entry.payload[2] & 0xFF) << 8)
                        + (entry.payload[3] & 0xFF);
                int contentX = ((entry.payload[4] & 0xFF) << 24)
                        + ((entry.payload[5] & 0xFF) << 16)
                        + ((entry.payload[6] & 0xFF) << 8)
                        + (entry.payload[7] & 0xFF);
                int contentTop = ((entry.payload[8] & 0xFF) << 24)
                        + ((entry.payload[9] & 0xFF) << 16)
                        + ((entry.payload[10] & 0xFF) << 8);
                int contentBottom = (entry.payload[11] & 0xFF) + contentTop;

                scrollToPosition(savedZoom, toScreenX(contentX, contentBottom, savedZoom),
                        toScreenY(contentBottom, savedZoom), false);
                hasSavedPosition = true;
            }
            // Without a saved position, the engine gets the current zoom to choose its own.
            if (!hasSavedPosition) {
                a(nativePageHandle, zoomLevel);
            }
        }
        updateLayoutNative();
        if (nativePageHandle != 0) {
            a(nativePageHandle, false);
            if (activeView == this) {
                n(nativePageHandle);
            }
        }
        delegate.setTextZoom(o(nativePageHandle) ? Defaults.ENABLED : Defaults.DISABLED);
    }

    /**
     * Re-clamps the viewport after the engine changes the page bounds. It only resends the layout
     * when nothing moved, and otherwise jumps without animation to the clamped position.
     */
    @ClassRetention
    private void updateScrollBounds() {
        if (surfaceView == null) return;
        updateViewport();
        int clampedZoom = clampScrollY(zoomLevel);
        int clampedX = Math.max(Math.min(scrollOffsetX, clampedZoom - viewWidth), 0);
        int clampedY = Math.max(Math.min(scrollOffsetY, maxScrollForZoom(clampedZoom)), -initialScroll);

        if (scrollOffsetX == clampedX && scrollOffsetY == clampedY && zoomLevel == clampedZoom) {
            updateLayoutNative();
        } else {
            stopFling();
            updateViewport(clampedX, clampedY, clampedZoom, 0, 0, 0, false, false);
        }
    }

    private static native void ag();

    @ClassRetention
    private void reloadPage() {
        tabManager.fragment.loadTracker.reset();
    }

    /**
     * Marks the page that registered a frame callback so its next drawn frame releases that
     * callback.
     */
    @ClassRetention
    private static void onPageFrameReady() {
        if (lastTouchedView != null) {
            lastTouchedView.hasPendingRender = true;
            lastTouchedView.scheduleRender();
        }
    }

    /**
     * Posts a resource request for this page's tab.
     */
    @ClassRetention
    private void onHistoryChanged() {
        EventBus.post(new DefaultResourceRequest(delegate.getTab()));
    }

    private native int b(long session, int tabId);

    // Progress is reported to the delegate in steps of 1/10000
    @ClassRetention
    private void onLoadProgress(int loadProgress, int loadProgressMax, int networkProgress, int networkProgressMax, int progressStageModifier) {
        // The first report of `loadProgress` 100 posts LOADED once.
        if (loadProgress == 100 && progressStage == 0) {
            progressStage = 1;
            long duration = SystemClock.uptimeMillis() - navigationStartTime;
            EventBus.post(new TimedCount(TimingStage.LOADED, duration));
        }

        int computedProgress;
        // When `networkProgressMax` is below `progressStageModifier`, progress maps onto
        // 300..5000. Example: 2 of 4 gives 4700*2/4 + 300 = 2650.
        if (networkProgressMax < progressStageModifier) {
            computedProgress = (int) (4700L * networkProgressMax / progressStageModifier) + 300;
            progressValue = computedProgress;
        } else if (networkProgress == 0) {
            int previousProgress = progressValue;
            computedProgress = Math.min((Math.max((loadProgress > 0 ? 80 : 60) * 100, progressValue)
                    - progressValue) / 5, 500) + previousProgress;
            progressValue = computedProgress;
        } else {
            // Otherwise the remaining span to 10000 is scaled by
            // `loadProgressMax/networkProgress`; this value is not stored in `progressValue`.
            computedProgress = progressValue
                    + (int) ((long) (10000 - progressValue) * loadProgressMax / networkProgress);
        }

        LoadTracker tracker = this.tabManager.fragment.loadTracker;
        tracker.track(this, this.isFormInputActive(), loadProgress);

        // Values above 9500 snap to complete and stop the tick messages; lower values queue the
        // next 200 ms tick.
        if (computedProgress > 9500) {
            computedProgress = 10000;
        } else {
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(5, this), 200L);
        }

        if (computedProgress == 10000 && progressStage < 2) {
            progressStage = 2;
            EventBus.post(new TimedCount(TimingStage.READY, SystemClock.uptimeMillis() - navigationStartTime));
        }

        delegate.onResourceCounts(computedProgress, 10000);
    }

    static native void b(long session);

    public static native void b(long session, int width, int height);

    static native void b(long session, int x, int y, int zoom);

    private static native void b(long session, int x, int y, int width, int height, int[] out);

    private native void b(long session, String script);

    private static native void b(long session, String url, String mode);

    /**
     * Opens a URL the engine supplies, either as a fresh navigation with the current original URL
     * and flags, or by committing `handle` as a new entry.
     */
    @ClassRetention
    private void openInternal(long handle, String url, String title, boolean reload) {
        if (reload) {
            navigateFromTab(1, false, true,
                    false, url, currentOriginalUrl, 0, null, currentFlags);
        } else {
            loadEntry(isUserInitiated, handle, url,
                    currentUrl, title, currentFlags, 0);
        }
    }

    /**
     * Handles a fade check. Once the fade delay has passed it renders and clears
     * `isScrollPending`; otherwise it re-queues for the rest of the delay. Example: delay 300 and
     * 120 ms elapsed queue the check 180 ms later.
     */
    static void runScrollCheck(PageView view) {
        long elapsed = SystemClock.uptimeMillis() - view.lastScrollTime;
        if (elapsed >= scrollFadeDelay) {
            view.scheduleRender();
        }
        if (elapsed < scrollFadeDelay) {
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(2, view), scrollFadeDelay - (int) elapsed);
        } else {
            view.isScrollPending = false;
        }
    }

    /**
     * Stores the account parameter and marker for `navigateTo`, then requests contacts permission
     * with a rationale.
     */
    @ClassRetention
    private void loadStartPage(String parameterName, String urlMarker) throws Throwable {
        pendingPermissionUrl = parameterName;
        pendingPermissionKey = urlMarker;
        AppContext.getPermissionManager().requestPermission("android.permission.READ_CONTACTS",
                new PageContactsPermissionCallback(this), R.string.obml_account_permission_rationale);
    }

    /**
     * Returns a stored form-login rule for the page and form, or null in Private mode.
     */
    @ClassRetention
    private String[] findWandRule(String pageUrl, String formAction, String formId) {
        if (privacyMode == BrowsingMode.Private) {
            return null;
        }
        return WandStore.findRule(pageUrl, formAction, formId);
    }

    /**
     * Maps auth-prefixed internal URLs and the "server:refresh" and "server:metarefresh" URLs to
     * the original URL; any other URL, or a null argument, is returned as is.
     */
    private static String resolveAuthUrl(String authUrl, String currentOriginalUrl) {
        if (authUrl == null || currentOriginalUrl == null) {
            return authUrl;
        }
        if (authUrl.startsWith("operette:/auth/")
                || authUrl.equals("server:refresh")
                || authUrl.equals("server:metarefresh")) {
            return currentOriginalUrl;
        }
        return authUrl;
    }

    private native void c(long session, int width, int height);

    /**
     * Called after a frame is drawn. It releases a waiting frame callback, advances any animation
     * or finishes a gesture reset, then clears `isRenderScheduled` and runs one coalesced render
     * if one was requested.
     */
    static void afterFrameDrawn(PageView view) {
        if (view.hasPendingRender) {
            view.hasPendingRender = false;
            if (pendingRenderer != null) {
                pendingRenderer.onReady();
                pendingRenderer = null;
            }
        }
        if (view.animDuration != 0) {
            view.animateScroll();
        } else if (view.pendingGestureReset) {
            view.pendingGestureReset = false;
            if (view.currentBrowserView() != null) {
                view.currentBrowserView().onFrameDrawn();
            }
        }
        view.isRenderScheduled = false;
        if (view.renderAgain) {
            view.scheduleRender();
        }
    }

    public static native int[] c(long session);

    private static native int d(long session, int value, int zoom);

    private static native int d(long session, int x, int y, int zoom);

    static native void d(int width, int height);

    /**
     * Scrolls, animated, so that the given point is at the centre of the view at the given zoom.
     */
    @ClassRetention
    private void scrollCenterTo(int zoomFactor, int scrollFraction, int overscrollFraction) {
        int centerX = scrollFraction - viewWidth / 2;
        int centerY = overscrollFraction - viewHeightRaw / 2;
        int scrollY = centerY + topInset;
        scrollToPosition(zoomFactor, centerX, scrollY, true);
    }

    static void reloadFromSavedFile(PageView view) {
        if (view.previewController != null) {
            MapFileCache cache = view.previewController;
            String url = view.navigationTree.getCurrent().url;
            File file;
            if (cache.cachedFile != null) {
                file = cache.cachedFile;
            } else {
                file = cache.file;
            }
            String fileUrl;
            if (file.exists() && url.equals(MapFileCache.urlForPath(file.getAbsolutePath()))) {
                fileUrl = "file://" + file.getAbsolutePath();
            } else {
                fileUrl = null;
            }
            if (fileUrl != null) {
                view.navigationTree.getCurrent().url = fileUrl;
            }
        }
        view.reload();
    }

    @ClassRetention
    private void openPermissionPrompt(String url) {
        delegate.requestAndroidPermissions(new String[]{"*/*"}, false, new PageFileChooserCallback(this, url));
    }

    /**
     * Handles a URL the page cannot load. One search-engine URL with a matching host shows an
     * override dialog, URLs the router takes are handled there, and anything else shows an
     * unknown-protocol dialog. Handled URLs are stored in `lastBlockedUrl`.
     */
    @ClassRetention
    private void checkSpecialUrl(String param1, String param2) {
        boolean isValid = false;
        if ("om://searchengines/asktosetasdefault".equals(param1) && param2 != null
                && SearchEngineManager2.isYandexHost(param2)) {
            delegate.showDialog(new SearchEngineOverrideDialog(param2));
            isValid = true;
        }
        if (isValid) {
            lastBlockedUrl = param1;
        } else if (UrlRouter.tryHandleUrl(param1, param2)) {
            lastBlockedUrl = param1;
        } else {
            String scheme = UrlUtils.getScheme(param1) + ":";
            delegate.showDialog(new UnknownProtocolHandler(this, scheme));
        }
    }

    public static native int[] d(long session);

    private static native int e(long session, int value, int zoom);

    private static native int e(long session, int x, int y, int zoom);

    static native String e(long session);

    /**
     * Stores `dataSaved` on the current entry, where `getContentId` returns it, and adds the sizes
     * to data usage.
     */
    @ClassRetention
    private void recordUsage(int dataSaved, int originalSize, int downloadedSize) {
        if (navigationTree.hasCurrent()) {
            navigationTree.getCurrent().scrollOffset = dataSaved;
        }
        DataUsageStats.addUsage(originalSize, downloadedSize, 0);
    }

    /**
     * Lets the engine process a tick for the loading handle, or the shown page when nothing is
     * loading.
     */
    static void onProgressTick(PageView view) {
        view.p(view.history.value != 0L ? view.history.value : view.nativePageHandle);
    }

    private native void e(String path);

    /**
     * Updates the global lock here and in the engine. Unlocking draws the active page once, since
     * renders were skipped while locked.
     */
    static void setScrollingLocked(boolean locked) {
        isScrollingLocked = locked;
        h(locked);
        if (!locked && activeView != null) {
            activeView.drawFrame();
        }
    }

    /**
     * Saves the view state and detaches the shown page before it is replaced or hidden. Foreground
     * pages also cancel gestures, commit any inline edit and release the delegate. `isCurrent` is
     * true only from `loadEntry`.
     */
    private void releaseAll(boolean isCurrent) {
        if (this.nativePageHandle != 0) {
            saveViewState();
            if (isCurrent) {
                m(this.nativePageHandle);
            }
            if (activeView == this) {
                n(0L);
                MapGestureHandler handler = currentBrowserView();
                if (handler != null) {
                    handler.cancelGestures();
                }
                releaseTextInput();
                T();
                delegate.release();
            }
        }
    }

    static native boolean f(long session);

    /**
     * Posts preload state FOUR, then asks the engine to open a fixed start URL in the given window
     * and tab.
     */
    static void openSpeedDial(int windowId, int tabId) {
        EventBus.post(new ServiceHolder(FacebookPreloadState.FOUR, (byte) 0));
        a(windowId, tabId, "https://m.facebook.com/?ref=opera_speed_dial");
    }

    /**
     * Stops loading. A pending load is ended as an error-free finish, and a shown page is stopped
     * in the engine. Pending tracker entries and the handed-off URL are cleared in every case.
     */
    private void resetAndNavigate(boolean reloadCurrent) {
        lastBlockedUrl = null;
        if (this.history.value != 0) {
            onLoadStateChanged(reloadCurrent, false);
        } else if (this.nativePageHandle != 0) {
            q(this.nativePageHandle);
        }
        this.tabManager.fragment.loadTracker.pending.clear();
    }

    public static native boolean g(long session);

    private static native void h(boolean scrollingLocked);

    public static native boolean h(long session);

    private static native void i(int width, int height);

    public static native DownloadInfo[] i(long session);

    private static native void j(int highlightColor);

    private static native void j(int width, int height);

    static void releaseHandle(long session) {
        k(session);
    }

    /**
     * Queues message 1 after `delay` ms.
     */
    @ClassRetention
    private void scheduleMessage(int delay) {
        uiHandler.sendMessageDelayed(
                uiHandler.obtainMessage(1, this),
                delay);
    }

    /**
     * Adds elapsed time and the two values to the load session's stats. The first record becomes
     * the start handle and every record replaces the end handle. Untimed loads are ignored.
     */
    @SuppressLint("NewAggroObject")
    @ClassRetention
    private void recordLoadStats(int arg1, int arg2) {
        if (navigationStartTime > 0 && loadTiming != null) {
            PageLoadStatsMessage counter = new PageLoadStatsMessage();
            counter.setCount(0, SystemClock.uptimeMillis() - navigationStartTime);
            counter.setCount(1, arg2);
            counter.setCount(2, arg1);

            EventSession session = loadTiming;
            if (SessionData.getStartHandle(session.data) == null) {
                SessionData.setStartHandle(session.data, counter);
            }
            SessionData.setEndHandle(session.data, counter);
        }
    }

    private static native void k(long session);

    /**
     * Adds `usage` to the data usage stats and posts it for this tab, only when debug logging is
     * on.
     */
    @ClassRetention
    private void showFullscreenHint(int usage) {
        if (AppContext.isDebugLogging()) {
            DataUsageStats.addUsage(0, 0, usage);
            EventBus.post(new ItemRef(delegate.getTab(), usage));
        }
    }

    private static native boolean l(long session);

    /**
     * Opens a new tab, child of this one and in the same browsing mode; `windowId` is not used.
     */
    @ClassRetention
    private void showPopupAt(int windowId) {
        AppContext.getTabManager().createTab(privacyMode, delegate.getTab(), true, "javascript:void",
                OpenSource.ObmlPopup, null);
    }

    private static native void m(long session);

    /**
     * Selects the open tab whose id is `windowId`. The do/while ends with `tab` null when no id
     * matches, and a negative id does nothing.
     */
    @ClassRetention
    private void showContextMenu(int windowId) {
        TabManager2 tabStrip = AppContext.getTabManager();
        if (windowId >= 0) {
            Iterator<Tab> iterator = tabStrip.tabs.iterator();
            Tab tab;
            do {
                if (!iterator.hasNext()) {
                    tab = null;
                    break;
                }
                tab = iterator.next();
            } while (tab.getId() != windowId);
            if (tab != null) {
                tabStrip.selectTab(tab);
            }
        }
    }

    private static native void n(long session);

    private static native boolean o(long session);

    final native void p(long session);

    private static native void q(long session);

    private native void r(long session);

    private native void s(long session);

    private static native void t(long session);

    private static native boolean u(long session);

    private static native String v(long session);

    /**
     * Maps the engine value to a tri-state: negative gives null, 0 gives false, positive gives
     * true.
     */
    private static Boolean toFlagBoolean(long session) {
        int flagValue = x(session);
        return flagValue < 0 ? null : Boolean.valueOf(flagValue > 0);
    }

    private static native int x(long session);

    @Override
    public final boolean isNativePage() {
        return false;
    }

    /**
     * Records the scroll time and queues one fade check after the delay, unless one is already
     * queued or there is no render host.
     */
    final void scheduleScrollCheck() {
        lastScrollTime = SystemClock.uptimeMillis();
        if (!this.isScrollPending && surfaceView != null) {
            this.isScrollPending = true;
            uiHandler.sendMessageDelayed(
                    uiHandler.obtainMessage(2, this),
                    scrollFadeDelay);
        }
    }

    /**
     * Sends the engine the layout size: the view height minus the toolbar allowance and the bottom
     * inset.
     */
    public final void updateViewport() {
        c(nativePageHandle, viewWidth, viewHeightRaw - initialScroll - verticalInset);
    }

    /**
     * Sizes the fast scroller to the view. When the GL view draws under a shown toolbar, the bar's
     * height is taken off.
     */
    public final void updateZoomLayout() {
        MapGestureHandler gestureHandler = currentBrowserView();
        FastScroller fastScroller = gestureHandler != null
                ? gestureHandler.edgeGlow : null;
        if (fastScroller != null) {
            int top = drawsUnderToolbar() && isTopBarVisible
                    ? topBarHeight : 0;
            fastScroller.updateLayout(initialScroll, viewWidth, viewHeightRaw - top);
        }
    }

    /**
     * Sends the viewport, fullscreen state, animation target and scroll lock to the engine, then
     * renders and re-places any inline editor. Zooming is reported while a target zoom exists,
     * animating while it differs from the current zoom.
     */
    public final void updateLayoutNative() {
        if (nativePageHandle != 0) {
            int topInset2 = this.topInset;
            int layoutY = scrollOffsetY + topInset2;
            boolean zooming = contentScale != 0;
            boolean animate = contentScale != 0 && contentScale != zoomLevel;
            a(nativePageHandle, scrollOffsetX, layoutY, viewWidth,
                    viewHeightRaw - topInset2, zoomLevel, isFullscreen, zooming,
                    animate, contentWidth, contentHeight, viewWidth, viewHeightRaw - topInset2, contentScale,
                    isScrollingLocked);
            scheduleRender();
            applyZoomToTextField(zoomLevel);
        }
    }

    /**
     * Scrolling needs a positive zoom and the engine's consent.
     */
    public final boolean canScroll() {
        return zoomLevel > 0 && l(nativePageHandle);
    }

    public final int getMaxScrollY() {
        return maxScrollForZoom(zoomLevel);
    }

    /**
     * The horizontal room to scroll, given that `zoomLevel` is the page width on screen.
     */
    public final int getScrollRemainder() {
        return zoomLevel - viewWidth;
    }

    /**
     * True when the zoom that fits the page to the view width, after clamping, is below the
     * current zoom.
     */
    final boolean canScrollDown() {
        return clampScrollY(viewWidth) < zoomLevel;
    }

    /**
     * Animates to the fit-to-width zoom and keeps the page point at mid-height of the view in
     * place.
     */
    final void scrollToBottom() {
        int newZoom = clampScrollY(viewWidth);
        int offsetY = viewHeightRaw / 2;
        scrollToPosition(newZoom, scrollOffsetX,
                toScreenY(toContentY(scrollOffsetY + offsetY, zoomLevel), newZoom) - offsetY, true);
    }

    native void L();

    /**
     * The render host's gesture handler, or null with no host.
     */
    public final MapGestureHandler currentBrowserView() {
        return surfaceView != null ? surfaceView.getGestureHandler() : null;
    }

    /**
     * Commits an open inline edit and forgets the field rectangle.
     */
    final void releaseTextInput() {
        if (viewHolder.isEditing()) {
            viewHolder.finishEditing(EditResult.COMMIT);
        }
        textMetrics = null;
    }

    /**
     * Queues message 4 for a layout restored by `restoreHistory`, once a host with a positive size
     * exists; the flag is cleared so it is queued only once.
     */
    public final void flushPendingLayout() {
        boolean shouldRelayout = needsRelayout && surfaceView != null
                && viewWidth > 0 && viewHeightRaw > 0;
        if (shouldRelayout) {
            uiHandler.sendMessage(uiHandler.obtainMessage(4, this));
            needsRelayout = false;
        }
    }

    /**
     * The current entry's `dirty` flag, which `onLoadFinished` sets from its error flag.
     */
    final boolean isFormInputActive() {
        return navigationTree.hasCurrent() && navigationTree.getCurrent().dirty;
    }

    /**
     * Records the first content time once per timed load.
     */
    @ClassRetention
    void markFirstContent() {
        if (loadTiming != null && firstContentTime <= 0) {
            firstContentTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Screen to page conversions through the engine at a given zoom; `toScreenX` and `toScreenY`
     * below are the reverse.
     */
    public final int toContentY(int value1, int value2) {
        return d(nativePageHandle, value1, value2);
    }

    public final int toContentX(int value1, int value2, int value3) {
        return d(nativePageHandle, value1, value2, value3);
    }

    @Override
    public final ActivityCallback openResource(ActivityObserver nav, Titled title) {
        return new TextSelectionController(nav, title);
    }

    /**
     * Prunes the history tree, then shows the entry at the relative `index`.
     */
    @Override
    public final void goBackOrForward(int index) {
        navigationTree.prune();
        navigateToEntry(index, false);
    }

    /**
     * Moves the viewport to a zoom and screen position. The y position is shifted by `topInset`
     * and both axes are clamped to the page at the clamped zoom. Animated moves start from the
     * current viewport.
     */
    @ClassRetention
    public void scrollToPosition(int scaleFactor, int scaledPixels, int pixels, boolean isAnimated) {
        int targetY = pixels - topInset;
        stopFling();

        int newZoom = clampScrollY(scaleFactor);
        int clampedX = Math.max(Math.min(scaledPixels, newZoom - viewWidth), 0);
        int clampedY = Math.max(Math.min(targetY, maxScrollForZoom(newZoom)), -initialScroll);

        if (isAnimated) {
            animStartX = scrollOffsetX;
            animStartY = scrollOffsetY;
            animDuration = zoomLevel;
            // Starting 15 ms back means the first frame already shows movement.
            animStartTime = AnimationUtils.currentAnimationTimeMillis() - 15L;
            // Length from zoom change and centre travel. The zoom ratio minus 1, times 50, counts
            // in ms. Travel is in fractions of page width, scaled by the integer quotient max
            // zoom/view width times 300. Example: 1000 to 2000 at view 500 gives factor 50 and
            // scale 4*300 = 1200; capped at 200.
            float ratio = Math.max(animDuration, newZoom) / viewWidth * 300.0F;
            float distanceX = ((clampedX + viewWidth * 0.5F) / newZoom
                    - (animStartX + viewWidth * 0.5F) / animDuration) * ratio;
            float distanceY = ((clampedY + viewHeightRaw * 0.5F) / newZoom
                    - (animStartY + viewHeightRaw * 0.5F) / animDuration) * ratio;
            float factor = ((animDuration > newZoom
                    ? (float) animDuration / newZoom : (float) newZoom / animDuration) - 1.0F) * 50.0F;
            animTotalTime = Math.min((float) Math.sqrt(factor * factor + (distanceX * distanceX + distanceY * distanceY)),
                    200.0F);
            updateViewport(scrollOffsetX, scrollOffsetY, zoomLevel, clampedX, clampedY, newZoom, false, false);
            animateScroll();
        } else {
            updateViewport(clampedX, clampedY, newZoom, 0, 0, 0, false, false);
        }
    }

    /**
     * Stores the bottom inset and toolbar state and re-lays out the host; `maxScrollForZoom` and
     * `updateZoomLayout` read them.
     */
    @Override
    public final void updateLayout(int inset, int barHeight, boolean isVisible) {
        verticalInset = inset;
        topBarHeight = barHeight;
        isTopBarVisible = isVisible;
        if (surfaceView != null) {
            surfaceView.refreshLayout();
        }
    }

    native void a(long session, int x, int y, int zoom);

    @Override
    public final void setPullSpinner(PullSpinner spinner) {
        pullSpinner = spinner;
    }

    /**
     * Captures the page into a pooled RGB_565 bitmap below the toolbar. The callback gets null
     * when no bitmap is available or the capture throws; the bitmap is released on the throw.
     */
    @Override
    public final void captureBitmap(ResultListener2 callback, int screenWidth, int screenHeight) {
        PooledBitmap pool = PooledBitmap.obtain(screenWidth,
                screenHeight, Bitmap.Config.RGB_565, -1, "browser");

        // The zoom is at least the screen width, so the capture covers the full width.
        int pageScrollY = Math.max(zoomLevel, screenWidth);
        int offsetX = scrollOffsetX;
        int offsetY = scrollOffsetY + toolbarOffset(tabManager);

        if (pool == null) {
            callback.onResult(null);
        } else {
            PageCaptureCallback captureCallback = new PageCaptureCallback(this, pool, callback);
            try {
                a(nativePageHandle, pool.bitmap, offsetX, offsetY, pageScrollY, screenWidth, captureCallback);
            } catch (Throwable t) {
                pool.release();
                callback.onResult(null);
            }
        }
    }

    /**
     * Runs `callback` on the next frame. When the host cannot take it, a previous waiting callback
     * is released, this page registers for `onPageFrameReady`, and the engine is asked for a frame
     * at the current viewport.
     */
    @Override
    public final void scheduleCallback(VoidCallback callback) {
        if (surfaceView == null || !surfaceView.requestDraw(callback)) {
            if (pendingRenderer != null) {
                pendingRenderer.onReady();
            }
            hasPendingRender = false;
            lastTouchedView = this;
            pendingRenderer = callback;
            a(nativePageHandle, scrollOffsetX, scrollOffsetY,
                    viewWidth, viewHeightRaw - topInset, zoomLevel);
        }
    }

    @Override
    public final void setPageMode(PageMode mode) {
    }

    /**
     * Binds the tab delegate. It creates a map file cache when a tab exists and points the toolbar
     * adapter at the delegate.
     */
    @Override
    public final void setUiListener(TabController controller) {
        delegate = controller;
        if (controller.getTab() != null) {
            previewController = new MapFileCache(this, controller.getTab().getId());
        }
        delegateAdapter.tabs = controller;
    }

    /**
     * Loads saved history without loading a page; `needsRelayout` makes `flushPendingLayout` lay
     * it out once the view has a size.
     */
    @Override
    public final void restoreHistory(EntryList list, int arg) {
        needsRelayout = true;
        navigationTree.load(list);
        EventBus.post(new IndexHolder(list.getPosition()));
    }

    /**
     * A new host starts with no render pending, so the next `scheduleRender` is not swallowed.
     */
    final void setRenderHost(RenderHost renderHost) {
        surfaceView = renderHost;
        isRenderScheduled = false;
        updateZoomLayout();
    }

    @Override
    public final void find(String script) {
        b(nativePageHandle, script);
    }

    /**
     * Loads a user URL as a new navigation; "server:setup" first resets the network setup state.
     */
    @Override
    public final void loadUrl(String url, String text, OpenSource source) {
        needsRelayout = false;
        if (url.equals("server:setup")) {
            NetworkStateNotifier.resetSetup();
        }
        navigateFromTab(1, true, false, false, url, text, 0, null, OpenSource.toCode(source));
    }

    /**
     * Starts a download of `url` with only a referrer header, named from the URL and transfer
     * mode.
     */
    @Override
    @ClassRetention
    public void openDialog(String url, String transferMode, String referrer) {
        String fileName = DownloadFileUtils.resolveFileName(null, url, transferMode, false);
        ObmlDownload download = new ObmlDownload(DownloadFileUtils.createDownloadFile(fileName), transferMode, url, null,
                fileName, 0L, 0, withReferer((String[]) null, referrer), privacyMode == BrowsingMode.Private);
        AppContext.getDownloadService().start(download, true, this);
    }

    final void handleUrl(String key, String text, boolean confirm) {
        a(nativePageHandle, key, text, confirm);
    }

    /**
     * Moves the renderer to this page or away from it. Bringing it forward first detaches the
     * current foreground page.
     */
    @Override
    public final void setForeground(boolean active) {
        if (active != (activeView == this)) {
            if (active && activeView != null) {
                activeView.tabManager.attachRenderer(activeView, false);
            }
            tabManager.attachRenderer(this, active);
        }
    }

    public final void setEditing(boolean editing, int x, int y) {
        a(nativePageHandle, editing, x, y);
    }

    /**
     * True outside Private mode for a current entry whose state lacks bit 4.
     */
    @Override
    public final boolean isDefaultBrowsing() {
        return privacyMode != BrowsingMode.Private && navigationTree.getCurrentIndex() >= 0
                && (navigationTree.getCurrent().state & 4) == 0;
    }

    /**
     * Applies a new viewport and animation target. It returns false when nothing changed, true
     * when something changed. A y change posts a scroll event, and a move also starts the
     * scrollbar fade and reports progress down the page. Example: y 500, height 800 and max scroll
     * 1700 report 1300*100/2500 = 52.
     */
    final boolean updateViewport(int scrollOffsetX, int scrollOffsetY, int zoomLevel, int contentWidth,
            int contentHeight, int contentScale, boolean fromUser, boolean forceRender) {
        boolean result = false;
        boolean moved = !(this.scrollOffsetX == scrollOffsetX && this.scrollOffsetY == scrollOffsetY
                && this.zoomLevel == zoomLevel);
        if (!moved && this.contentWidth == contentWidth && this.contentHeight == contentHeight
                && this.contentScale == contentScale) {
            if (forceRender) {
                scheduleRender();
            }
        } else {
            int previousY = this.scrollOffsetY;
            this.scrollOffsetX = scrollOffsetX;
            this.scrollOffsetY = scrollOffsetY;
            this.zoomLevel = zoomLevel;
            this.contentWidth = contentWidth;
            this.contentHeight = contentHeight;
            this.contentScale = contentScale;
            if (this.scrollOffsetY != previousY) {
                boolean atTop = this.scrollOffsetY <= 0;
                int deltaY = this.scrollOffsetY - previousY;
                // The scroll event's last flag is true when the page is scrolled down and more
                // than a toolbar height remains below.
                if (this.scrollOffsetY > 0 && getMaxScrollY() - this.scrollOffsetY > topBarHeight) {
                    result = true;
                }
                EventBus.post(ScrollEvent.create(atTop, deltaY, fromUser, result));
            }
            updateLayoutNative();
            if (moved) {
                scheduleScrollCheck();
            }
            if (moved) {
                delegate.onProgress((this.scrollOffsetY + viewHeightRaw) * 100.0F
                        / (getMaxScrollY() + viewHeightRaw));
            }
            result = true;
        }
        return result;
    }

    /**
     * Saves a copy of the page into the tab cache under a random ".obml" name and frees the copy.
     * The saved file opens as a tab with the given URL, or the entry's URL when that is null.
     */
    @Override
    public final boolean saveWebArchive(String url, String title) {
        long copyHandle = a(nativePageHandle);
        String path = new File(TabModel.getInstance().cacheDir, UUID.randomUUID().toString() + ".obml").getPath();
        boolean saved = a(copyHandle, path);
        b(copyHandle);
        boolean result;
        if (!saved) {
            result = false;
        } else {
            HistoryEntry item = navigationTree.getCurrent();
            String pageUrl = url == null ? item.getUrl() : url;
            result = TabModel.getInstance().tryOpenTab(path, title, pageUrl);
        }
        return result;
    }

    public final int toScreenY(int value, int zoom) {
        return e(nativePageHandle, value, zoom);
    }

    public final int toScreenX(int x, int y, int zoom) {
        return e(nativePageHandle, x, y, zoom);
    }

    /**
     * Copies every history entry into a list positioned at the current index.
     */
    @Override
    public final EntryList getHistory(boolean includeState) {
        ArrayEntryList list = new ArrayEntryList(navigationTree.getCurrentIndex());
        for (int i = 0; i < navigationTree.size(); i++) {
            CachedResource item = navigationTree.get(i);
            list.add(SimpleCachedResource.withUrl(item, item.getUrl()));
        }
        return list;
    }

    @Override
    public final void goBack() {
        goBackOrForward(-1);
    }

    @Override
    public final void onSettingChanged(String url) {}

    @Override
    public final boolean canGoBackOrForward(int steps) {
        return navigationTree.canGo(steps);
    }

    native ContextMenuTarget c(long session, int x, int y, int radius);

    /**
     * Applies a new top inset to the engine layout and the fast scroller.
     */
    final void setTopInset(int topInset) {
        this.topInset = topInset;
        updateLayoutNative();
        updateZoomLayout();
    }

    /**
     * Has the engine write the element measured at a page point, with radius 1, into
     * `tempIntArray`.
     */
    public final void measureElement(int x, int y, int zoom) {
        a(nativePageHandle, x, y, 1, zoom, tempIntArray);
    }

    @Override
    public final void setUserId(String title) {}

    final void setFullscreen(boolean fullscreen) {
        if (fullscreen != this.isFullscreen) {
            this.isFullscreen = fullscreen;
            updateLayoutNative();
        }
    }

    @Override
    public final boolean canGoBack() {
        return navigationTree.canGo(-1);
    }

    /** A page point on the screen; the same as getScreenLocation. */
    public final int[] documentToScreen(int x, int y) {
        return getScreenLocation(x, y);
    }

    /**
     * Screen position of a page point: the view's screen location plus the point's offset in the
     * viewport. It returns the shared `tempIntArray`.
     */
    final int[] getScreenLocation(int x, int y) {
        surfaceView.getView().getLocationOnScreen(tempIntArray);
        tempIntArray[0] += toScreenX(x, y, zoomLevel) - scrollOffsetX;
        tempIntArray[1] += toScreenY(y, zoomLevel) - scrollOffsetY;
        return tempIntArray;
    }

    /**
     * Largest y scroll at a zoom. It is the page height on screen minus the view height less the
     * toolbar allowance, plus the top bar height when the GL view draws under a shown bar, or when
     * the page would otherwise scroll less than the bar. Then `initialScroll` is taken off.
     * Example: 3000 on screen, view 800, allowance 100, no bar: 3000-700-100 = 2200.
     */
    final int maxScrollForZoom(int zoom) {
        int maxScroll = toScreenY(scrollMaxY, zoom) - (viewHeightRaw - initialScroll);
        return (drawsUnderToolbar()
                && (maxScroll < topBarHeight || isTopBarVisible) ? maxScroll + topBarHeight : maxScroll)
                + -initialScroll;
    }

    /**
     * Shows or hides the page. Showing makes it `activeView`, reads the view size, restores the
     * view state and draws unless locked. Hiding releases the shown page. Both paths run a pending
     * restored layout.
     */
    final void setVisible(boolean active) {
        T();
        if (active) {
            activeView = this;
            viewWidth = surfaceView.getView().getWidth();
            viewHeightRaw = surfaceView.getView().getHeight();
            restoreViewState();
            updateZoomLayout();
            if (!isScrollingLocked) {
                drawFrame();
            }
        } else {
            releaseAll(false);
            activeView = null;
        }
        flushPendingLayout();
    }

    @Override
    public final boolean canGoForward() {
        return navigationTree.canGo(1);
    }

    /**
     * Clamps a zoom between the bounds from `setScrollState`.
     */
    public final int clampScrollY(int zoom) {
        return MathUtils.clamp(zoom, overscrollTop, overscrollBottom);
    }

    @Override
    public final void stopLoading() {
        resetAndNavigate(false);
    }

    /**
     * Marks the point as editing to ask the engine whether it is editable; the finally block
     * always clears that mark.
     */
    final boolean isEditableAt(int x, int y) {
        try {
            setEditing(true, x, y);
            return f(nativePageHandle);
        } finally {
            setEditing(false, 0, 0);
        }
    }

    /**
     * Zoom for editing a field: enough to show its text at the minimum field text size. The
     * current zoom is kept when the needed one is within 10% of it. Example: size 8 needing 12
     * gives 1.5 times, which is applied and then clamped.
     */
    public final int zoomForTextField(int zoom) {
        int top = toScreenY(textMetrics.y, viewWidth);
        int height = toScreenY(textMetrics.y + textMetrics.height, viewWidth) - top;
        int textSize = textMetrics.textSizeFor(height);
        float minTextScale = (float) getDimension(R.dimen.obml_text_field_min_text_size) / textSize;
        float currentScale = (float) zoomLevel / zoom;
        float max = Math.max(minTextScale, currentScale);
        float ratio = max / currentScale;
        // Keeps the current zoom when it is within 10% of the wanted one
        return clampScrollY((int) ((!(0.9F < ratio) || !(ratio < 1.1F) ? max : currentScale) * zoom));
    }

    /**
     * Reloads the current entry.
     */
    @Override
    public final void reload() {
        navigateToEntry(0, true);
    }

    /** Starts a text selection at the pressed page point: the tab shows it as its popup. */
    final void showSelectionMenu(int x, int y) {
        T();
        delegate.handleTitled(new ObmlSelectionSource(this, x, y));
    }

    public final int getDimension(int resId) {
        return surfaceView.getView().getResources().getDimensionPixelSize(resId);
    }

    @Override
    public final boolean isDocument() {
        return u(nativePageHandle);
    }

    /**
     * Places and sizes the inline editor over the field at the given zoom. Its width is at least
     * the minimum field width, but never more than the field, and its text size fits the field
     * height. Editor margins are reset the first time. With no edit open, the field data is
     * dropped.
     */
    public final void applyZoomToTextField(int zoom) {
        if (!this.viewHolder.isEditing()) {
            textMetrics = null;
        } else if (textMetrics != null) {
            int left = toScreenX(textMetrics.x, textMetrics.y, zoom);
            int top = toScreenY(textMetrics.y, zoom);
            int fieldWidth = toScreenX(textMetrics.x + textMetrics.width, textMetrics.y, zoom) - left;
            int width = Math.min(Math.max(getDimension(R.dimen.obml_text_field_min_width), viewWidth - (left - scrollOffsetX)), fieldWidth);
            int height = toScreenY(textMetrics.y + textMetrics.height, zoom) - top;
            InlineEditorController viewHolder = this.viewHolder;
            int leftMargin = left - scrollOffsetX;
            int topMargin = top - scrollOffsetY;
            int textSize = textMetrics.textSizeFor(height);
            if (viewHolder.layoutParams == null) {
                viewHolder.layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.editText.getLayoutParams();
                ViewUtils3.resetMargins(viewHolder.layoutParams);
            }
            viewHolder.layoutParams.width = width;
            viewHolder.layoutParams.height = height;
            viewHolder.layoutParams.leftMargin = leftMargin;
            viewHolder.layoutParams.topMargin = topMargin;
            viewHolder.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            viewHolder.editText.requestLayout();
        }
    }

    /**
     * Pastes the clipboard text at a page point, or empty text when the clipboard has none.
     */
    final void pasteAt(int x, int y) {
        long session = this.nativePageHandle;
        CharSequence text = ((ClipboardManager) surfaceView.getView().getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE)).getText();
        a(session, x, y, text != null ? text.toString() : "");
    }

    @Override
    public final boolean isSavedPage() {
        return navigationTree.hasCurrent() && navigationTree.getCurrent().flags == 107;
    }

    /**
     * Stops loading and detaches the page from its map file cache, delegate, dialogs, editor and
     * renderer, then clears history and the page's queued messages. `nativePageHandle` is cleared
     * without a native release.
     */
    @Override
    public final void destroy() {
        resetAndNavigate(false);
        if (previewController != null) {
            MapFileCache cache = previewController;
            MapFileCache.instances.remove(cache);
            cache.cleanup.cancelScheduled();
        }
        delegate = null;
        if (lastTouchedView == this) {
            lastTouchedView = null;
        }
        ChoiceDialog.dismissCurrent();
        releaseTextInput();
        nativePageHandle = 0L;
        navigationTree.clear();
        BrowserLayoutController tabManager = this.tabManager;
        if (tabManager.currentRenderer == this) {
            tabManager.currentRenderer = null;
        }
        uiHandler.removeCallbacksAndMessages(this);
    }

    /**
     * Records the first paint time once per timed load; `value` is not used.
     */
    @ClassRetention
    void markFirstPaint(int value) {
        if (loadTiming != null && firstPaintTime <= 0 && navigationStartTime != 0) {
            firstPaintTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public final void findNext() {
        r(nativePageHandle);
    }

    @Override
    public final void findPrevious() {
        s(nativePageHandle);
    }

    @Override
    public final void clearFind() {
        t(nativePageHandle);
    }

    @Override
    public final void pauseIfVisible() {}

    @Override
    public final void resumeIfVisible() {}

    @Override
    public final PageMode getPageMode() {
        return PageMode.OBML;
    }

    @Override
    public final BrowsingMode getBrowsingMode() {
        return privacyMode;
    }

    /**
     * True only for a shown page while media feature 4 is on and the engine has pending items.
     */
    @Override
    public final boolean hasPendingItems() {
        return nativePageHandle == 0L ? false
                : Features.getInstance().getMediaConfig().isEnabled(4) && h(nativePageHandle);
    }

    /**
     * Opens the page's media list. For each entry with variants it takes the first variant, or the
     * second when high quality is not preferred and one exists. Entries with no variants are
     * skipped.
     */
    @Override
    public final void showPendingItems() {
        DownloadInfo[] downloads = i(nativePageHandle);
        if (downloads != null && downloads.length != 0) {
            List<DownloadItem> list = new ArrayList<>(downloads.length);
            boolean prefersFirst = MediaDownloadsFragment.preferHighQuality();
            for (DownloadInfo info : downloads) {
                if (info.variants != null && info.variants.length > 0) {
                    MediaVariant variant = info.variants[!prefersFirst && info.variants.length >= 2 ? 1 : 0];
                    list.add(new DownloadItem(variant.url, variant.url, variant.mimeType, info.title,
                            info.thumbnail, info.type, variant.size));
                }
            }
            MediaOpenBrowserFragment.open(list, this.privacyMode == BrowsingMode.Private);
        }
    }

    @Override
    public final void onLowMemory() {
        T();
    }

    @Override
    public final TabController getUiListener() {
        return delegate;
    }

    @Override
    public final Object getController() {
        return tabManager;
    }

    /**
     * Ends any fling or animation by clearing the target and the start zoom, and stops the gesture
     * scroller.
     */
    @Override
    public final void stopFling() {
        contentWidth = 0;
        contentHeight = 0;
        contentScale = 0;
        animDuration = 0;
        MapGestureHandler handler = currentBrowserView();
        if (handler != null) {
            handler.stopScroll();
        }
    }

    @Override
    public final ToolbarCallback getUiBridge() {
        return delegateAdapter;
    }

    /**
     * Stops a load first when `loadMode` is nonzero, then clears history.
     */
    @Override
    public final void clearHistory() {
        if (loadMode != 0) {
            resetAndNavigate(false);
        }
        navigationTree.clear();
    }

    /**
     * The current entry's stored value from `recordUsage`, or 0 with no entry.
     */
    @Override
    public final long getContentId() {
        return navigationTree.hasCurrent() ? navigationTree.getCurrent().scrollOffset : 0L;
    }

    @Override
    public final TabListener getTabListener() {
        return null;
    }
}
