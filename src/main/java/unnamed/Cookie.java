package unnamed;

/**
 * One cookie: name, value, domain and path, whether it is secure or HTTP-only, when it expires and
 * when it was last updated.
 */
public class Cookie {
    public final String name;
    public final String value;
    public final String domain;
    public final String path;
    public final boolean secure;
    public final long expires;
    public final boolean httpOnly;
    public final long lastUpdated;

    public Cookie(String name, String value, String domain, String path, boolean secure, long expires,
            boolean httpOnly) {
        this(name, value, domain, path, secure, expires, httpOnly, System.currentTimeMillis());
    }

    public Cookie(String name, String value, String domain, String path, boolean secure, long expires,
            boolean httpOnly, long lastUpdated) {
        this.name = name;
        this.value = value;
        this.domain = domain;
        this.path = path;
        this.secure = secure;
        this.expires = expires;
        this.httpOnly = httpOnly;
        this.lastUpdated = lastUpdated;
    }
}
