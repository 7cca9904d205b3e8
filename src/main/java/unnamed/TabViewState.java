package unnamed;

import com.opera.android.browser.BrowserFragment;

/**
 * Snapshot of what shows a tab in the browser fragment: its kind, the engine backend whose views
 * show it, and for the app's own pages the page itself; fields that do not apply stay null.
 */
public final class TabViewState {
    public final TabKind kind;
    /** The backend of the tab's engine (OBML and GLUI: the OBML engine; Webview: the web view). */
    public final RendererBackend backend;
    /** The app's own page of an OperaPage tab. */
    public final Page page;
    final BrowserFragment fragment;
    public final Tab tab;
    /** The top toolbar's listener while an engine shows the tab (the fragment's), else null. */
    public final TopToolbarListener toolbarListener;
    /** The toolbar state of the tab's view that the listener restores, or null. */
    public final ToolbarCallback toolbarState;

    public TabViewState(BrowserFragment fragment, Tab tab) {
        this.fragment = fragment;
        this.tab = tab;
        // The kind decides which of the fields below are set.
        this.kind = TabKind.fromTab(tab, BrowserFragment.isGlui(fragment));
        switch (this.kind) {
            case OBML:
            case GLUI:
                backend = backendFor(fragment, EngineType.OBML);
                page = null;
                break;
            case OperaPage:
                backend = null;
                // An Opera page exposes only the page itself.
                page = tab.getOperaPage();
                break;
            case Webview:
                backend = backendFor(fragment, EngineType.Webview);
                page = null;
                break;
            default:
                backend = null;
                page = null;
                break;
        }
        if (backend != null) {
            toolbarListener = BrowserFragment.getToolbarListener(fragment);
            TabContentView content = tab.getContent();
            toolbarState = content != null ? content.getUiBridge() : null;
        } else {
            toolbarListener = null;
            toolbarState = null;
        }
    }

    private static RendererBackend backendFor(BrowserFragment fragment, EngineType engine) {
        for (RendererBackend backend : fragment.backends) {
            if (backend.getEngine() == engine) {
                return backend;
            }
        }
        return null;
    }
}
