// Stand-in for an internal of the Audience Network SDK's full-screen ads (interstitial and rewarded
// video); the SDK's internals are not served by any registry. Only the members the project calls.
// No ads are served here: every load ends with a No Fill error, so nothing is ever shown.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class AdController {
    /** The load request's state. */
    public static final class Request {
        public String placement;
        public boolean forced;
        public Object config;
        com.facebook.ads.b ad;

        public void attach(com.facebook.ads.b ad) {
            this.ad = ad;
        }
    }

    /** Loads ads on the SDK's behalf; never set in this stand-in. */
    public interface LoaderDelegate {
        void load(String placementId, boolean forced);
    }

    /** The task that shows a cached ad; never ready here since nothing is cached. */
    public static final class LoadTask implements Runnable {
        public boolean ready;
        public boolean pending;

        @Override
        public void run() {
        }
    }

    /** Connects the SDK's events with the public ad object. */
    public static final class ListenerBridge {
        com.facebook.ads.b ad;

        public void setAd(com.facebook.ads.b ad) {
            this.ad = ad;
        }
    }

    /** Controller options; the ad never runs in a separate process here. */
    public static final class Settings {
        public boolean multiProcess;
    }

    private final InterstitialLoader loader;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Context context;
    public final Context adContext;
    public final AdStateMachine state = new AdStateMachine();
    public final Request request = new Request();
    public final LoadTask loadTask = new LoadTask();
    public final ListenerBridge listenerBridge = new ListenerBridge();
    public final Settings settings = new Settings();
    public LoaderDelegate loaderDelegate;
    public FullscreenAdapter adapter;

    public AdController(InterstitialLoader loader) {
        this.loader = loader;
        this.context = loader.context;
        this.adContext = loader.context;
    }

    /** Starts a load the way the public ad objects do. */
    public void load(String placementId) {
        if (!state.tryTransition(AdStatus.LOADING, "load()")) {
            request.attach(loader.ad);
            request.placement = placementId;
            fetch();
        }
    }

    /** Nothing is ever cached. */
    public boolean isCached(Object config) {
        return false;
    }

    /** Never reached: no ad is ever cached or loaded. */
    public void showReady() {
    }

    /** Asks for an ad; the answer is always No Fill. */
    public void fetch() {
        fail(ErrorCode.NO_FILL, null);
    }

    /** Reports the error to the ad's listener on the main thread; the ad can then be loaded again. */
    public void fail(ErrorCode code, String message) {
        final ErrorInfo errorInfo = new ErrorInfo(code, message);
        if (state.currentState == AdStatus.LOADING) {
            state.currentState = AdStatus.IDLE;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loader.notifyError(errorInfo);
            }
        });
    }

    /** Messages go to the SDK's separate process, which does not exist here. */
    public void sendMessage(int what, Bundle data) {
    }

    public void destroy() {
        state.currentState = AdStatus.DESTROYED;
        adapter = null;
    }
}
