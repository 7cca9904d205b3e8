/*
 * Presents one engine id through both the search-bar engine interface and the browser's
 * SearchEngine interface, and leaves the data lookups, suggestion fetching and URL submission to
 * subclasses. Building a URL takes two steps: buildSearchUrl calls doSubmit, then reads and clears
 * pendingUrl, which a search URL callback is expected to have filled in by then. Icons are decoded
 * from a resolved file path and shared through MemoryCache, with a tinted placeholder glyph when
 * no bitmap loads. Several flags come from others: isEnabled and isSecure depend on whether the
 * icon URLs exist, and isCustom is the negation of isBuiltIn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class AbstractSearchEngine implements SearchBarEngine, SearchEngine {
    /**
     * Set by SearchEngineSync.onEngineRemoved when the engine leaves the manager's list. From then
     * on the engine reports itself as built-in, so isCustom turns false.
     */
    boolean removed;
    /**
     * Key into SuggestionEngine's entry tables, also used as the priority. SearchEngineSync
     * matches callbacks to engines by this id.
     */
    protected final int engineId;

    /**
     * Written by SearchEngineSync's URL callbacks and consumed by buildSearchUrl.
     */
    public String pendingUrl;

    AbstractSearchEngine(int engineId) {
        this.engineId = engineId;
    }

    @Override
    public final int getPriority() {
        return engineId;
    }

    @Override
    public final Drawable getIcon(Context context) {
        Drawable icon = loadIcon(context, getIconUrl());
        if (icon == null) {
            icon = loadDefaultIcon(context, false);
        }
        return icon;
    }

    @Override
    public final String buildSearchUrl(String prefix, String city) {
        doSubmit(prefix, city);
        String url = pendingUrl;
        // Clearing the field stops a later call from returning this URL when its own callback
        // never fires. In that case the later call returns null.
        pendingUrl = null;
        return url;
    }

    @Override
    public final void fetchSuggestions(String query, boolean custom, final SuggestionsCallback callback) {
        // Wraps the caller's callback so subclasses only deal with SuggestionsListener. The
        // suggestion list is passed through unchanged.
        doFetchSuggestions(query, custom, new SuggestionsListener() {
            @Override
            public void onSuggestionsLoaded(List<String> s) {
                callback.onSuggestions(s);
            }
        });
    }

    protected abstract void doFetchSuggestions(String prefix, boolean site, SuggestionsListener listener);

    @Override
    public final Drawable getBadgeIcon(Context context) {
        Drawable icon = loadIcon(context, getAltIconUrl());
        if (icon == null) {
            icon = loadDefaultIcon(context, true);
        }
        return icon;
    }

    protected abstract void doSubmit(String prefix, String city);

    /**
     * Returns null when the url is null or the file fails to decode. The cache key is the resolved
     * path, so engines that point at the same file share one bitmap.
     */
    private static Drawable loadIcon(Context context, String url) {
        Drawable ret = null;
        if (url != null) {
            BitmapFactory.Options ops = new BitmapFactory.Options();
            // Keeps the bitmap at its stored pixel size instead of scaling it to the screen
            // density.
            ops.inScaled = false;
            final String path = StoragePaths.resolvePath(url);
            BitmapCacheKey cacheKey = new BitmapCacheKey(path);
            MemoryCache cache = MemoryCache.getInstance();
            Bitmap bm;
            CachedBitmap icon = (CachedBitmap) cache.get(cacheKey);
            if (icon != null) {
                bm = icon.bitmap;
            } else {
                bm = BitmapFactory.decodeFile(path, ops);
                if (bm != null) {
                    cache.put(cacheKey, new CachedBitmap(bm, (byte) 0));
                }
            }
            if (bm != null) {
                ret = new BitmapDrawable(context.getResources(), bm);
            }
        }
        return ret;
    }

    private static Drawable loadDefaultIcon(Context context, boolean special) {
        // mutate() gives this caller its own drawable state, so the tint set below does not carry
        // over to other users of the same glyph.
        TintableDrawable placeholder = (TintableDrawable) DrawableLoader.loadDrawable(context, R.string.glyph_search_engine_placeholder).mutate();
        // The badge icon passes special=true and gets the white tint; the plain icon gets gray.
        placeholder.setTextColor(ColorCompat.getColor(context, special ? R.color.default_search_engine_white : R.color.default_search_engine_gray));
        return placeholder;
    }

    @Override
    public final boolean isBuiltIn() {
        // A removed engine or a preferred one counts as built-in.
        return removed || isPreferred();
    }

    @Override
    public final boolean isSecure() {
        // Secure is inferred only from whether an alternate icon URL exists.
        return getAltIconUrl() != null;
    }

    @Override
    public abstract boolean isPreferred();

    protected abstract String getIconUrl();

    protected abstract String getAltIconUrl();

    @Override
    public final boolean isEnabled() {
        return getIconUrl() != null;
    }

    // As a SearchEngine (what the browser's search and tabs use): the template is the query URL.

    @Override
    public final String getUrlTemplate() {
        return getQueryUrl();
    }

    /** The engine builds its own URL; the template is its own query URL. */
    @Override
    public final String buildUrl(String template, String query) {
        // The template argument is ignored, and no city is passed.
        return buildSearchUrl(query, null);
    }

    @Override
    public final boolean isGoogle() {
        return UrlUtils.isGoogle(getKeyword());
    }

    @Override
    public final boolean isCustom() {
        return !isBuiltIn();
    }

    @Override
    public final boolean isPartner() {
        return isPreferred();
    }

    @Override
    public final boolean isInternal() {
        return false;
    }

    @Override
    public final boolean isDisabled() {
        return isHidden();
    }

    @Override
    public final boolean isRemoved() {
        return removed;
    }

    @Override
    public final boolean isPlaceholder() {
        return false;
    }
}
