/*
 * Parses deep-link URIs and reports the outcome as a LinkType. Only the "op-mini" scheme with host
 * "newsfeed" and the single path segment "article" is accepted. That link's transcoded_url query
 * parameter is opened as an active browser request by posting events, and every other shape maps
 * to a specific failure value.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public final class UrlSchemeParser 
{
    public static LinkType parseDeepLink(Uri uri) 
	{
        LinkType result;
        if (!"op-mini".equals(uri.getScheme())) 
		{
            result = LinkType.INVALID_SCHEME;
        } 
		else 
		{
            String host = uri.getHost();
            if (host == null) 
			{
                result = LinkType.INVALID_HOST;
            } 
			else 
			{
                switch (host) 
				{
                    case UrlSchemeParser.HOST_NEWSFEED:
                        result = parseNewsfeedLink(uri);
                        break;
                    default:
                        result = LinkType.UNKNOWN_HOST;
                        break;
                }
            }
        }
        return result;
    }

    private static LinkType parseNewsfeedLink(Uri uri) 
	{
        List<String> segments = uri.getPathSegments();
        // Extra segments fail as well, so /article/extra gives INVALID_PATH.
        if (segments != null && segments.size() == 1 && UrlSchemeParser.PATH_ARTICLE.equals(segments.get(0))) {
            return parseArticleLink(uri);
        }
        return LinkType.INVALID_PATH;
    }

    private static LinkType parseArticleLink(Uri uri) 
	{
        try {
            String transcodedUrl = uri.getQueryParameter(UrlSchemeParser.PARAM_TRANSCODED_URL);
            if (TextUtils.isEmpty(transcodedUrl))
                return LinkType.NEWSFEED_ARTICLE_TRANSCODED_URL_EMPTY;

            BrowserRequest builder = new BrowserRequest(transcodedUrl);
            builder.originalUrl = transcodedUrl;
            builder.source = OpenSource.External;
            BrowserRequest request = builder.setActive(true).build();
            // A RunnableHolder event is posted before the request.
            EventBus.post(new RunnableHolder());
            EventBus.post(request);
            return LinkType.SUCCESS;
        }
        catch (UnsupportedOperationException ex) {
            // getQueryParameter throws this for a non-hierarchical URI.
            return LinkType.NON_HIERARCHICAL_URI;
        }
    }

    private static final String HOST_NEWSFEED = "newsfeed";
    private static final String PATH_ARTICLE = "article";
    private static final String PARAM_TRANSCODED_URL = "transcoded_url";
}
