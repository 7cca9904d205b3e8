package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Injects a file-input hook only on older platforms where it is needed; the decision is made once
 * and cached for all tabs.
 */
final class FileUploadHook {
    static Boolean hookEnabled;
    static List<ConfirmDialogProvider> pendingUploads = new ArrayList<ConfirmDialogProvider>();
    static String lastUrl;
    /** The file-input script that pages get while the hook is on (read once from the raw resources). */
    static String script;
    final WebPage tab;

    @SuppressLint({"AddJavascriptInterface"})
    public FileUploadHook(WebPage tab) {
        this.tab = tab;
        UiThreads.init();
        if (hookEnabled == null) {
            // Off on API 21+, or when the web view is not the Chromium one whose file inputs need it.
            if (!FeatureChecks.isChromeEngine() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                hookEnabled = Boolean.FALSE;
            } else {
                hookEnabled = Boolean.TRUE;
            }
        }
        if (hookEnabled) {
            tab.getRawWebView().addJavascriptInterface(new FileInputClickBridge(this), "FileUploadHookAPI");
        }
    }

    /**
     * Posts every pending upload dialog, then turns the hook off for good.
     */
    public static void flushUploads() {
        if (hookEnabled) {
            for (DialogRequest2 request : pendingUploads) {
                EventBus.post(new SingleItemHolder(request));
            }
            pendingUploads.clear();
            hookEnabled = Boolean.FALSE;
        }
    }

    // Webview pages get a notice; Facebook pages get a dialog offering to reload the site in OBML.
    static void onFileInputClicked(FileUploadHook hook) {
        // Webview pages get a notice; Facebook pages get a dialog offering to reload the site in
        // OBML.
        Tab activeTab = hook.tab.getUiListener().getTab();
        if (activeTab.resolvePageMode(activeTab.getUrl(), null, null).engine == EngineType.Webview) {
            ToastBuilder.make(AppContext.getContext(), R.string.file_upload_not_supported_webview).show(false);
        } else {
            URL url = UrlUtils.toUrl(activeTab.getUrl());
            // A substring match on the host, so any host containing "facebook.com" qualifies.
            if (url != null && url.getHost().contains("facebook.com")) {
                ConfirmDialogProvider dialog = new ConfirmDialogProvider(hook, new FacebookUploadNavigator(hook, activeTab, url));
                pendingUploads.add(dialog);
                EventBus.post(new ItemInfoHolder(dialog, activeTab));
            } else {
                // Shown for as long as a long toast (3.5 s).
                ToastBuilder.make(AppContext.getContext(), R.string.file_upload_not_supported_compressed, 3500).show(false);
            }
        }
    }
}
