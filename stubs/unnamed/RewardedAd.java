// Stand-in for Google Play services ads (AdMob), which no registry serves: a rewarded video ad. A load answers
// no fill, so it is never loaded and show does nothing.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class RewardedAd {
    private RewardedAdCallback listener;
    private boolean paused;
    private boolean destroyed;

    public void setListener(RewardedAdCallback listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdMobRequest request) {
        if (destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToLoad(AdListenerBase.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
