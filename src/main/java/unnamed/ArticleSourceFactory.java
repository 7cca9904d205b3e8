/*
 * Builds article lists for given settings and tells whether an existing list still fits new
 * settings.
 */
package unnamed;

public interface ArticleSourceFactory<ArticleType extends Article, SettingsType> {
    boolean matches(ArticleListCallbacks<ArticleType> list, SettingsType settings);
    ArticleListCallbacks<ArticleType> create(SettingsType settings);
    }
