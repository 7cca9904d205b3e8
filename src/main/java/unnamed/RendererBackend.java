package unnamed;

import android.app.Activity;

import com.opera.android.browser.ErrorPage;

/**
 * One page engine of the browser (the compressed OBML renderer or the web view) as the browser
 * fragment drives it: it makes page views in its engine, may suggest a page mode for a url, shows
 * the error page over its views, and follows the fragment's life cycle and browsing mode.
 */
public interface RendererBackend {
    EngineType getEngine();

    /** A page mode of this engine for loading nextUrl after oldUrl, or null for no preference. */
    PageMode suggestPageMode(String oldUrl, String nextUrl, boolean currentAllowed);

    TabContentView createEngine(PageMode type, BrowsingMode tabMode);

    void attach(Activity activity);

    void setBrowsingMode(BrowsingMode mode);

    void setVisibility(int visibility);

    void onShown();

    void onHidden();

    void showErrorPage(ErrorPage errorPage);

    void pause();

    void resume();

    void destroy();
}
