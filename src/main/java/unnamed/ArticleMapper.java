package unnamed;

import android.net.Uri;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns the articles of a news server response into the articles that the lists show: the image,
 * the article's url (also its mobile url), the feed as the source, the annotations as keywords and
 * the publication date.
 */
final class ArticleMapper {
    private ArticleMapper() {
    }

    static ArrayList<NewsArticle> toNewsArticles(ArticleData[] articles) {
        ArrayList<NewsArticle> result = new ArrayList<>(articles.length);
        for (ArticleData data : articles) {
            Uri image = data.image != null && data.image.url != null ? Uri.parse(data.image.url) : null;
            String source = data.feed != null ? data.feed.title : null;
            String[] keywords = data.annotations != null ? data.annotations.values : new String[0];
            result.add(new NewsArticle(data.title, data.summary, image, keywords, Uri.parse(data.url),
                    null, null, source, data.url, parseDate(data.datePublished), data.category, null));
        }
        return result;
    }

    /**
     * The server's dates are ISO 8601 in UTC, such as "2016-05-04T10:20:30Z" (with or without
     * milliseconds); anything else gives null.
     */
    static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
