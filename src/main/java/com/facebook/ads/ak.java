/*
 * Interstitial ad that loads through an AdController wrapping an InterstitialLoader, which is
 * built from the application context. Both load methods funnel into b. That method checks
 * dependencies, then either delegates the load or fills the request and uses cached content or
 * fetches. The listener is stored on the loader.
 */
package com.facebook.ads;

import android.content.Context;

import unnamed.AdController;
import unnamed.AdStatus;
import unnamed.DependencyChecker;
import unnamed.ErrorCode;
import unnamed.ErrorInfo;
import unnamed.InterstitialLoader;

public final class ak implements b {
    private final InterstitialLoader b;
    public final AdController a;

    public ak(Context context, String placementId) {
        this.b = new InterstitialLoader(context.getApplicationContext(), placementId, this);
        this.a = new AdController(this.b);
    }

    private void b(String placementId) {
        AdController controller = this.a;
        // A non-null result means dependencies are missing; the controller fails with that message
        // and nothing is loaded.
        ErrorInfo errorInfo = DependencyChecker.check(controller.context, Integer.valueOf(0), Integer.valueOf(1));
        if(errorInfo != null) {
            controller.fail(ErrorCode.MISSING_DEPENDENCIES_ERROR, errorInfo.message);
        } else if(!controller.state.tryTransition(AdStatus.LOADING, "load()")) {
            controller.request.attach(this);
            if(controller.loaderDelegate != null) {
                controller.loaderDelegate.load(placementId, true);
            } else {
                controller.request.placement = placementId;
                controller.request.forced = true;
                // With a cached config, a ready task is shown at once; otherwise the task is
                // marked pending and run.
                if(controller.isCached(controller.request.config)) {
                    if(controller.loadTask.ready) {
                        controller.showReady();
                    } else {
                        controller.loadTask.pending = true;
                        controller.loadTask.run();
                    }
                } else {
                    controller.fetch();
                }
            }

        }
    }

    @Override
    public final void a() {
        this.b(null);
    }

    public final void a(am listener) {
        this.b.listener = listener;
    }

    @Override
    public final void a(String placementId) {
        this.b(placementId);
    }

    /**
     * Destroys the controller when this object is garbage-collected.
     */
    @Override
    protected final void finalize() {
        this.a.destroy();
    }
}
