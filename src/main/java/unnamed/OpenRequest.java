/*
 * Describes how to open a media source, from a Download or from a bare URL. It carries a referer
 * and a name used for type resolution. getUrl picks the best URL for the download's current state.
 * addHeaders merges the referer and the download's single-valued headers into a request map.
 * getSourceType passes the URL and name to MediaFormatResolver.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class OpenRequest {
    final Download item;
    private final String url;
    private String referer;
    String name;

    private OpenRequest(Download item, String url) {
        this.item = item;
        this.url = url;
    }

    public static OpenRequest fromItem(Download item) {
        // Seeds the name from the download. setName ignores null.
        return new OpenRequest(item, null).setName(item.getName());
    }

    public static OpenRequest fromUrl(String url) {
        return new OpenRequest(null, url);
    }

    /**
     * URL-built requests return their URL. A finished download returns its local file URI.
     * Otherwise the source URL is used, or the fallback URL when the source URL is empty.
     */
    public final String getUrl() {
        String url;
        if (this.item == null) {
            url = this.url;
        } else if (this.item.isReady()) {
            url = this.item.file.getUri().toString();
        } else {
            url = this.item.getSourceUrl();
            if (TextUtils.isEmpty(url)) {
                url = this.item.getFallbackUrl();
            }
        }
        return url;
    }

    public final void addHeaders(Map<String, String> headers) {
        // An existing "referer" entry wins. Only the lowercase key is checked.
        if (!headers.containsKey("referer") && referer != null) {
            headers.put("referer", referer);
        }

        if (this.item != null) {
            for (String name : this.item.getHeaderNames()) {
                List<String> values = this.item.getHeaderValues(name);
                // Headers with zero or several values are skipped. Names are lower-cased with
                // Locale.US so they match the "referer" key style.
                if (values.size() == 1) {
                    headers.put(name.toLowerCase(Locale.US), values.get(0));
                }
            }
        }
    }

    /**
     * Null is ignored so an earlier name is kept. The method returns this for chaining.
     */
    final OpenRequest setName(String name) {
        if (name != null) {
            this.name = name;
        }
        return this;
    }

    final MediaCategory getSourceType() {
        return MediaFormatResolver.getInstance().getTypeFromUri(getUrl(), name);
    }

    public final OpenRequest setReferer(String referer) {
        if (referer != null) {
            this.referer = referer;
        }
        return this;
    }
}
