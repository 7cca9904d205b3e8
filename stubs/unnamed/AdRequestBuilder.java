// Stand-in for Google Play services ads (AdMob), which no registry serves: the public ad request builder
// around the internal one.
package unnamed;

public final class AdRequestBuilder {
    public final AdMobRequestBuilder builder = new AdMobRequestBuilder();

    public AdRequestConfig build() {
        return new AdRequestConfig(builder.build());
    }
}
