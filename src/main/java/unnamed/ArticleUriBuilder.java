/*
 * Builds an article URI from the configured scheme and authority, with the article id appended to
 * the fixed reader path.
 */
package unnamed;

import android.net.Uri;

public final class ArticleUriBuilder {
    public static Uri buildArticleUri(String articleId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.host).path("/api/1.0/reader/article/" + articleId);
        return builder.build();
    }
}
