// Stand-in for Google Play services ads (AdMob), which no registry serves: a built ad request as the banner
// loader holds it.
package unnamed;

import com.google.android.gms.ads.AdRequest;

public final class AdRequestConfig {
    public final AdRequest internalRequest;

    AdRequestConfig(AdRequest internalRequest) {
        this.internalRequest = internalRequest;
    }
}
