// Stand-in for Google Play services ads (AdMob), which no registry serves: a built ad request as the banner
// loader holds it.
package unnamed;

public final class AdRequestConfig {
    public final AdMobRequest internalRequest;

    AdRequestConfig(AdMobRequest internalRequest) {
        this.internalRequest = internalRequest;
    }
}
