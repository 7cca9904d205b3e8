/*
 * Declares a source that can clear its cache and load one article's parameters, possibly failing
 * with IOException.
 */
package unnamed;

import java.io.IOException;

public interface NewsSource
{

    void clearCache();

    NewsArticleParams loadItem()
        throws IOException;
}
