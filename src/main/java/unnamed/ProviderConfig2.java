/*
 * Pairs a provider key with its feed settings; the enabled flag starts false and can be changed
 * later.
 */
package unnamed;

public final class ProviderConfig2 {
    public final String key;
    public boolean enabled;
    public final FeedSource settings;

    ProviderConfig2(String str, FeedSource settings) {
        this.key = str;
        this.settings = settings;
    }
}
