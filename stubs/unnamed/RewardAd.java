// Stand-in for an ad SDK's rewarded video ad as ActivityAdHolder drives it (no SDK that the build
// has serves it; an ad service is not rebuilt): it never loads an ad.
package unnamed;

import android.app.Activity;

public class RewardAd {
    private Object listener;

    public void load() {
    }

    public boolean isLoaded() {
        return false;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public void destroy(Activity activity) {
        destroy();
    }
}
