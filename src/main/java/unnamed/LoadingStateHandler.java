/*
 * Holds page-load indicator state. PageLoadingController creates one per LoadingViewType and hands
 * it to a LoadingView.
 */
package unnamed;

import com.opera.android.LoadingView;

public interface LoadingStateHandler {
    void attach(LoadingView loadingView);

    boolean isLoading();

    void onLoadStart(String url, OpenSource openSource);

    void reset();

    void setLoading(boolean loading);

    void setProgress(boolean show, boolean animate);
}
