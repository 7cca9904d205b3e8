// Stand-in for Google Play services ads (AdMob), which no registry serves: the public ad request builder
// around the internal one.
package unnamed;

import com.google.android.gms.ads.AdRequest;

public final class AdRequestBuilder {
    public final AdRequest.Builder builder = new AdRequest.Builder();

    public AdRequestConfig build() {
        return new AdRequestConfig(builder.build());
    }
}
