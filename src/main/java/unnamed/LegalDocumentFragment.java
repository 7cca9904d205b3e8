/*
 * Shows a legal document in a SimpleWebviewWrapper inside a child fragment. Static helpers build
 * the argument Bundle (start URL, allowed path segments, and whether outside links may open) that
 * newInstance attaches. onViewCreated reads it, wires the back button, progress bar and
 * WebViewCallbacks, installs the URL filter and loads the page. Progress flows from
 * WebViewCallbacks into progressController and back to progressBar through WeakProgressListener.
 * Back presses walk the web history first and otherwise go to the parent, and onDestroyView tears
 * the web view down.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.ProgressBar;
import com.opera.android.custom_views.SimpleWebviewWrapper;
import com.opera.android.custom_views.StylingImageView;

public final class LegalDocumentFragment extends Fragment {
    /**
     * A requested page must contain one of these path segments to stay in the view; the
     * third-party list adds one segment to the default three.
     */
    public static final String[] DEFAULT_ALLOWED_PATHS = {"privacy", "terms", "eula"};
    public static final String[] THIRDPARTY_ALLOWED_PATHS = {"thirdparty", "privacy", "terms", "eula"};
    /**
     * The listener holds this fragment only weakly, so the animator's reference does not keep the
     * fragment reachable.
     */
    protected final ProgressAnimator progressController = new ProgressAnimator(new WeakProgressListener(this));
    /**
     * Set from the arguments in onViewCreated; WebViewCallbacks opens rejected links in a new tab
     * only when it is true.
     */
    boolean allowNavOut;
    ProgressBar progressBar;
    SimpleWebviewWrapper webview;
    private StylingImageView backButton;

    public LegalDocumentFragment() {
    }

    public static Bundle termsArguments() {
        return createArguments("https://www.vendor.example/terms", DEFAULT_ALLOWED_PATHS, true);
    }

    /**
     * These three keys must match the ones onViewCreated reads back.
     */
    private static Bundle createArguments(String url, String[] allowedPaths, boolean allowNavOut) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putStringArray("allowed_paths", allowedPaths);
        args.putBoolean("allow_nav_out", allowNavOut);
        return args;
    }

    public static Bundle eulaArguments(boolean allowNavOut) {
        return createArguments("https://www.vendor.example/eula/mobile", DEFAULT_ALLOWED_PATHS, allowNavOut);
    }

    public static LegalDocumentFragment newInstance(Bundle args) {
        LegalDocumentFragment fragment = new LegalDocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Bundle thirdPartyArguments() {
        return createArguments("https://www.vendor.example/thirdparty/app/android/43", THIRDPARTY_ALLOWED_PATHS, true);
    }

    public static Bundle privacyArguments(boolean allowNavOut) {
        return createArguments("https://www.vendor.example/privacy", DEFAULT_ALLOWED_PATHS, allowNavOut);
    }

    public final void onBackPressed() {
        // With no web view or no history, back is handed to the parent fragment, which must
        // implement ParentBackListener.
        if(this.webview == null || !this.webview.canGoBack()) {
            ((ParentBackListener)this.getParentFragment()).onBackRequested();
        } else {
            SimpleWebviewWrapper wrapper = this.webview;
            if(wrapper.canGoBack()) {
                // While a URL is pending, the load is stopped first. The view then goes back only
                // if the pending URL equals the current page's original URL; otherwise stopping is
                // the whole back step.
                if(wrapper.hasPendingUrl) {
                    wrapper.webView.stopLoading();
                    if(!wrapper.pendingUrl.equals(wrapper.webView.getOriginalUrl())) {
                        return;
                    }
                }

                wrapper.webView.goBack();
            }
        }

    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.legal_document_fragment, container, false);
    }

    /**
     * Clears the button and wrapper listeners, then detaches the web view's clients and bridge,
     * stops loading, removes the view from its parent and destroys it. Afterwards webview and
     * progressBar are null, so WeakProgressListener stops drawing. onPause and onResume read
     * webview without a check and must not run again until a new view is created.
     */
    public final void onDestroyView() {
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.webview.listener = null;
        SimpleWebviewWrapper wrapper = this.webview;
        if(wrapper.webView != null) {
            wrapper.webView.setWebChromeClient(null);
            wrapper.bridge = null;
            wrapper.webView.setWebViewClient(null);
            wrapper.webView.stopLoading();
            ViewGroup parent = (ViewGroup)wrapper.webView.getParent();
            if(parent != null) {
                parent.removeView(wrapper.webView);
            }

            wrapper.webView.removeAllViews();
            wrapper.webView.destroy();
            wrapper.webView = null;
        }

        this.webview = null;
        this.progressBar = null;
        super.onDestroyView();
    }

    public final void onPause() {
        SimpleWebviewWrapper wrapper = this.webview;
        if(wrapper.webView != null) {
            wrapper.webView.onPause();
        }

        super.onPause();
    }

    public final void onResume() {
        super.onResume();
        SimpleWebviewWrapper wrapper = this.webview;
        if(wrapper.webView != null) {
            wrapper.webView.onResume();
        }

    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.legal_document_toolbar).setBackgroundColor(ThemeColors.getPrimaryDarkColor());
        this.backButton = (StylingImageView)view.findViewById(R.id.action_bar_back);
        this.backButton.setOnClickListener(new BackButtonListener(this));
        this.progressBar = (ProgressBar)view.findViewById(R.id.progress_bar_view);
        this.progressBar.setColors(ThemeColors.getPrimaryDarkColor(), ThemeColors.getDisabledColor(), 0);
        this.webview = (SimpleWebviewWrapper)view.findViewById(R.id.legal_document_webview);
        this.webview.listener = new WebViewCallbacks(this, (byte)0);
        Bundle args = this.getArguments();
        // Without arguments the failure is reported, nothing loads and allowNavOut keeps its
        // default false.
        if(args == null) {
            CrashReporter.report(new ReportException("getArguments() shouldn\'t be null!"));
        } else {
            this.allowNavOut = args.getBoolean("allow_nav_out", false);
            String startUrl = args.getString("url");
            final String[] allowedPaths = args.getStringArray("allowed_paths");
            // Only https pages on the vendor hosts whose path contains an allowed segment stay in the view.
            this.webview.urlFilter = url -> {
                if(url.startsWith("https://")) {
                    if(UrlUtils.isSameHost(url, "https://vendor.example/") || UrlUtils.isSameHost(url, "https://vendor-corp.example/")) {
                        String[] segments = UrlUtils.getPathSegments(url);
                        // A null or empty list rejects every URL; otherwise one matching segment
                        // is enough, so a path split into en and privacy passes on privacy.
                        if(allowedPaths != null && allowedPaths.length != 0) {
                            for(String segment : segments) {
                                for(String validPath : allowedPaths) {
                                    if(segment.equals(validPath)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }

                return false;
            };
            SimpleWebviewWrapper wrapper = this.webview;
            // The page loads only if the wrapper still holds a web view.
            if(wrapper.webView != null) {
                wrapper.webView.loadUrl(startUrl);
            }

        }
    }

}
