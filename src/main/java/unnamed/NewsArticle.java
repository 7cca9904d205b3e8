/*
 * Holds one news article's display data and links as final fields. It also holds mutable state for
 * loading related articles: the result list, a loading flag, and a set of waiting PageLifecycle
 * listeners that RelatedArticlesListener notifies and empties. Equality and hashing use only url,
 * so two articles with the same url but different titles are equal and collapse to a single entry
 * in a set.
 */
package unnamed;

import android.net.Uri;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NewsArticle extends Article
{
    public final String title;
    public final String summary;
    public final Uri imageUri;
    public final String url;
    public final Uri mobileUrl;
    public final Uri readerModeUrl;
    public final String sourceName;
    public final Uri iconUri;
    public final Date publishedDate;
    public final String keywords[];
    public final ArticleSection section;
    public final String category;
    /**
     * Stays null until onDataChanged in RelatedArticlesListener stores the result.
     */
    public List<NewsArticle> relatedArticles;
    public boolean loading;
    public Set<PageLifecycle> listeners;

    public NewsArticle( String _title, String _summary, Uri _imageUrl, String keywords[],
                        Uri _mobileUrl, Uri _readerModeUrl, Uri _iconUrl, String _sourceName, String _url,
                        Date publishedDate, String category, ArticleSection section )
    {
        // Listeners waiting for related articles; RelatedArticlesListener notifies and clears them.
        listeners = new HashSet<>();
        title = _title;
        summary = _summary;
        imageUri = _imageUrl;
        url = _url;
        mobileUrl = _mobileUrl;
        readerModeUrl = _readerModeUrl;
        iconUri = _iconUrl;
        sourceName = _sourceName;
        this.publishedDate = publishedDate;
        this.keywords = keywords;
        this.category = category;
        this.section = section;
    }

    @Override
    public final boolean equals( Object other )
    {
        // url must be non-null, because both equals and hashCode dereference it.
        return ( other instanceof NewsArticle ) && ( (NewsArticle)other ).url.equals( url );
    }

    @Override
    public final int hashCode()
    {
        return url.hashCode();
    }
}
