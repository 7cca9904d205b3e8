/*
 * Stand-in for the full-screen ad activity of the Audience Network ad SDK (not served by any
 * registry; an ad service is not rebuilt). The stand-in SDK never has an ad to show, so this
 * activity only holds the content frame that ad views are added to and hands the back key to the
 * listener an ad view registers; the ad's actions are not carried out.
 */
package com.facebook.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import unnamed.ClickData;
import unnamed.PlayerEvent;

public class AudienceNetworkActivity extends Activity {
    /** The frame that ad views are added to. */
    public FrameLayout b;
    /** The SDK's debug overlay and the layout it covers; the stand-in activity has neither. */
    public DebugOverlay debugOverlay;
    public android.view.View rootLayout;
    /** The ad view that the activity shows, and the controller of its content (none in the stand-in). */
    public unnamed.AdActivityView adView;
    public ViewController viewController;

    /** The controller of the activity's content. */
    public interface ViewController {
        void release();
    }
    private k backPressListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = new FrameLayout(this);
        setContentView(b);
    }

    /** Registers the listener that gets the back key first; it returns true when it used it. */
    public final void a(k listener) {
        backPressListener = listener;
    }

    /** Unregisters the listener, when it is the registered one. */
    public final void b(k listener) {
        if (backPressListener == listener) {
            backPressListener = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressListener == null || !backPressListener.a()) {
            super.onBackPressed();
        }
    }

    /** An ad view's action (such as closing the ad): the stand-in shows no ad, so it finishes. */
    static void access$2000(AudienceNetworkActivity activity, String action) {
        activity.finish();
    }

    /** An ad view's event, for the ad's listener: the stand-in has no ad, so no listener hears it. */
    static void notifyEvent(AudienceNetworkActivity activity, String event) {
    }

    /** Removes the shown ad view from the content frame. */
    static void clearContent(AudienceNetworkActivity activity) {
        if (activity.b != null) {
            activity.b.removeAllViews();
        }
        activity.adView = null;
    }

    static void access$2100(AudienceNetworkActivity activity, String option, PlayerEvent event) {
    }

    static void access$2200(AudienceNetworkActivity activity, String target, boolean value, ClickData clickData) {
    }
}
