/*
 * Pairs a parsed URL template with a URL and a key. forUrl can check whether another URL with the
 * same protocol and host carries exactly that key at the template's placeholder. It returns a new
 * instance for the given URL, or null when that check fails.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URL;
import java.util.regex.Matcher;

public final class SearchSuggestion {
    public final Codec template;
    public final String key;
    URL url;

    private SearchSuggestion(Codec codec, URL codecUrl, String name) {
        this.template = codec;
        this.key = name;
        this.url = codecUrl;
    }

    /**
     * Returns null when the template does not parse.
     */
    public static SearchSuggestion create(String template, String url, String key) {
        Codec codec = Codec.parse(template);
        return codec == null ? null : new SearchSuggestion(codec, UrlUtils.toUrl(url), key);
    }

    public final SearchSuggestion forUrl(String url, boolean verify) {
        URL parsedUrl = UrlUtils.toUrl(url);
        // Without verification, any URL string is accepted unchecked.
        if (verify) {
            boolean mismatch;
            if (parsedUrl != null && this.url != null && TextUtils.equals(this.url.getProtocol(), parsedUrl.getProtocol())) {
                mismatch = !UrlUtils.isSameHost(this.url.toString(), parsedUrl.toString());
            } else {
                mismatch = true;
            }
            if (mismatch) {
                return null;
            }
            String query;
            Codec codec = this.template;
            String expectedKey = this.key;
            // For example, a QUERY template ?q=%s with key cats accepts ?q=cats, and a PATH
            // template /s/%s accepts the path /s/cats through group 1. A NONE template never
            // verifies.
            if (codec.type == TemplateType.QUERY) {
                // Google hosts may carry the query in the fragment
                if (parsedUrl.getHost().contains(".google.") && !TextUtils.isEmpty(parsedUrl.getRef())) {
                    query = parsedUrl.getRef();
                } else {
                    query = parsedUrl.getQuery();
                }
                query = UrlUtils.getQueryParamValue(query, codec.queryKey);
            } else if (codec.type == TemplateType.PATH) {
                Matcher matcher = codec.pathPattern.matcher(parsedUrl.getPath());
                if (matcher.find()) {
                    query = matcher.group(1);
                } else {
                    query = null;
                }
            } else {
                query = null;
            }
            // An empty placeholder value never matches, even when the key is empty.
            boolean matches = !TextUtils.isEmpty(query) && query.equals(expectedKey);
            if (!matches) {
                return null;
            }
        }
        return new SearchSuggestion(this.template, parsedUrl, this.key);
    }
}
