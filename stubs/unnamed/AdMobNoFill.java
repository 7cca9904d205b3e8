// Stand-in for Google Play services ads (AdMob), which no registry serves: ads are not loaded from the ad
// network: a load answers "no fill" on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

final class AdMobNoFill {
    private AdMobNoFill() {
    }

    static void report(final AdListenerBase listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdListenerBase.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
