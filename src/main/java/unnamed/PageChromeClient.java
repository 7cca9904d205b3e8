package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * The chrome client of a web view page: load progress (on the page's 0..10000 scale), titles,
 * the page's JavaScript dialogs (shown by the tab) and the fullscreen custom view of videos.
 */
final class PageChromeClient extends WebChromeClient {
    private final WebPage page;

    PageChromeClient(WebPage page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebPage.onProgressChanged(page, newProgress * 100);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        WebPage.onHistoryChanged(page, true);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return page.webUiListener != null && page.webUiListener.showAlert(new JsTarget(result, null), url, message);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return page.webUiListener != null && page.webUiListener.showConfirm(new JsTarget(result, null), url, message);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return page.webUiListener != null
                && page.webUiListener.showPrompt(new JsTarget(result, result), url, message, defaultValue);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return page.webUiListener != null
                && page.webUiListener.showBeforeUnload(new JsTarget(result, null), message, page.reloadPending);
    }

    /** A video goes fullscreen: its view covers the window until it is hidden again. */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (page.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = page.activity;
        FrameLayout container = new FrameLayout(activity);
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.savedFlags = activity.getWindow().getAttributes().flags;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        page.customView = view;
        page.customViewContainer = container;
        page.customViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (page.customView == null) {
            return;
        }
        Activity activity = page.activity;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(page.customViewContainer);
        if ((page.savedFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        WebChromeClient.CustomViewCallback callback = page.customViewCallback;
        page.customView = null;
        page.customViewContainer = null;
        page.customViewCallback = null;
        callback.onCustomViewHidden();
    }

    /** The answer of the tab's dialog goes back to the page's script. */
    private static final class JsTarget implements NavigationTarget {
        private final JsResult result;
        private final JsPromptResult prompt;

        JsTarget(JsResult result, JsPromptResult prompt) {
            this.result = result;
            this.prompt = prompt;
        }

        @Override
        public void onCancel() {
            result.cancel();
        }

        @Override
        public void onSubmit(String query) {
            if (prompt != null) {
                prompt.confirm(query);
            } else {
                result.confirm();
            }
        }

        @Override
        public boolean isModal() {
            return true;
        }
    }
}
