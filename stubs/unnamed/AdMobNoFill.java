// Stand-in for Google Play services ads (AdMob), which no registry serves: ads are not loaded from the ad
// network: a load answers "no fill" on the main thread. Its AdView, InterstitialAd and AdLoader report
// through it.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class AdMobNoFill {
    private AdMobNoFill() {
    }

    public static void report(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
