package unnamed;

import com.opera.android.browser.BrowserFragment;

/**
 * Snapshot of the views a tab kind exposes; fields that do not apply to the kind stay null.
 */
public final class TabViewState {
    public final TabKind kind;
    public final SourceView sourceView;
    public final Page generalTab;
    public final TopToolbarListener viewHolder;
    final BrowserFragment fragment;
    public final Tab tab;
    public final ToolbarCallback toolbarState;

    public TabViewState(BrowserFragment fragment, Tab tab) {
        this.fragment = fragment;
        this.tab = tab;
        // The kind decides which of the fields below are set.
        this.kind = TabKind.fromTab(tab, BrowserFragment.isGlui(fragment));
        switch (this.kind) {
            case OBML:
            // Native kinds take source view, toolbar listener and callback from the tab's native
            // content.
            case GLUI: {
                sourceView = tab.getNativeContent().getSourceView();
                viewHolder = this.sourceView.getToolbarListener();
                toolbarState = tab.getNativeContent().getToolbarCallback();
                generalTab = null;
                break;
            }
            case OperaPage: {
                sourceView = null;
                viewHolder = null;
                toolbarState = null;
                // An Opera page exposes only the page itself.
                generalTab = tab.getOperaPage();
                break;
            }
            case Webview: {
                sourceView = null;
                // Webview tabs share the fragment's webview toolbar listener.
                viewHolder = BrowserFragment.getWebviewToolbarListener(fragment);
                toolbarState = null;
                generalTab = null;
                break;
            }
            default: {
                sourceView = null;
                viewHolder = null;
                toolbarState = null;
                generalTab = null;
                break;
            }
        }
    }
}
