package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.opera.android.Dimmer;

import unnamed.DimmerListener;
import unnamed.EventBus;
import unnamed.SplashHolder;
import unnamed.UiThreads;

/**
 * Custom layout with listener for dimming changes.
 */
public class SplashView extends LayoutDirectionFrameLayout implements DimmerListener {
    /**
     * Starts true so only the first onDraw posts the splash event; cleared right after posting so
     * later draws never post again.
     */
    private boolean pendingLoad = true;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (pendingLoad) {
            // Announce the first draw of the splash once, from the UI thread queue
            UiThreads.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.post(new SplashHolder());
                }
            });
            // Cleared on the first draw, not inside the Runnable, so repeated draws before the
            // post runs do not queue more events.
            pendingLoad = false;
        }
    }

    @Override
    public final void onDimmed(Dimmer dimmer) {
        // nothing to do
    }
}
