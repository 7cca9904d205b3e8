/*
 * Maps six search category keys to their localized result titles and supplies no icons.
 */
package unnamed;

import android.content.res.Resources;

public final class CategoryTitleProvider extends CategoryProvider {
    private CategoryTitleProvider() {}

    /**
     * The byte argument is ignored; the constructor only delegates to the private one.
     */
    public CategoryTitleProvider(byte b) {
        this();
    }

    @Override
    public final String getTitle(String key, Resources res) {
        // Keys are compared exactly, with case, and any key other than the six listed yields null.
        if (key.equals("web")) {
            return res.getString(R.string.search_category_web_results);
        }
        if (key.equals("images")) {
            return res.getString(R.string.search_category_images_results);
        }
        if (key.equals("shopping")) {
            return res.getString(R.string.search_category_shopping_results);
        }
        if (key.equals("video")) {
            return res.getString(R.string.search_category_video_results);
        }
        if (key.equals("apps")) {
            return res.getString(R.string.search_category_apps_results);
        }
        if (key.equals("news")) {
            return res.getString(R.string.search_category_news_results);
        }
        return null;
    }

    @Override
    public final String getIconUrl(String key) {
        // No category has an icon URL here, so every key gets null.
        return null;
    }
}
