/*
 * Turns a URL template containing a %s placeholder into a cached Codec that records where the
 * placeholder sits. It can sit in exactly one query key (QUERY, with that key stored), in the path
 * (PATH, with a regex that captures the segment), or nowhere usable (NONE). Repeated parse calls
 * with the same template return the same instance, and a template that yields no URL gives null.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class Codec {
    /**
     * Keyed by the raw template string. Only successful parses are stored, so a template that
     * yields no URL is parsed again on every call.
     */
    private static Map<String, Codec> cache = new HashMap<>();
    private String template;
    public final int type;
    public final String queryKey;
    final Pattern pathPattern;

    private Codec(String template, int type, String queryKey, Pattern pathPattern) {
        this.template = template;
        this.type = type;
        this.queryKey = queryKey;
        this.pathPattern = pathPattern;
    }

    public static Codec parse(String template) {
        String queryKey = null;
        Codec codec = cache.get(template);
        if (codec == null) {
            // Any "+%s" becomes "%s" before parsing, so "/s?q=+%s" is parsed as "/s?q=%s".
            URL parse = UrlUtils.toUrl(template.replace("+%s", "%s"));
            if (parse == null) {
                codec = null;
            } else {
                String query;
                int type;
                Pattern pathPattern;
                // Google hosts may carry the query in the fragment
                if (parse.getHost().contains(".google.") && !TextUtils.isEmpty(parse.getRef())) {
                    query = parse.getRef();
                } else {
                    query = parse.getQuery();
                }
                Set<String> keysWithValue = UrlUtils.getKeysWithValue(query, "%s");
                // QUERY is chosen only when exactly one key is reported for the placeholder. Zero
                // or several such keys fall through to the path check.
                if (keysWithValue.size() == 1) {
                    type = TemplateType.QUERY;
                    queryKey = keysWithValue.iterator().next();
                    pathPattern = null;
                } else if (parse.getPath().contains("%s")) {
                    type = TemplateType.PATH;
                    // Each %s becomes a group that matches one segment without slashes. For
                    // example, /search/%s gives ^/search/([^/]*)$, which matches /search/cats with
                    // group 1 = cats.
                    pathPattern = Pattern.compile("^" + parse.getPath().replace("%s", "([^/]*)") + "$");
                } else {
                    type = TemplateType.NONE;
                    pathPattern = null;
                }
                codec = new Codec(template, type, queryKey, pathPattern);
                cache.put(template, codec);
            }
        }
        return codec;
    }

    public static String getTemplate(Codec codec) {
        return codec.template;
    }
}
