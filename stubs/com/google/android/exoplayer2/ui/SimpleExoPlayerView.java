// Stand-in for the video player view of the library the app ships (ExoPlayer 2): the versions that
// Maven Central serves (2.14.2, 2.19.1) no longer have SimpleExoPlayerView. Here
// only the members the app calls, under the library's names, written from the calls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The view a player shows in, with its controls (the layout's children): a tap shows the controls,
 * and they hide again after the show timeout. This stand-in draws no video picture.
 */
public class SimpleExoPlayerView extends FrameLayout {
    /** The player shown. */
    private Player player;
    /** How long the controls stay after the last touch, in milliseconds; 0 keeps them. */
    private int controllerShowTimeoutMs = 5000;
    private boolean useController = true;
    private boolean controllerVisible;
    private PlaybackControlView.VisibilityListener visibilityListener;
    private ControlDispatcher controlDispatcher;
    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            hideController();
        }
    };

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The player shown. */
    public final Player getPlayer() {
        return player;
    }

    public final void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    /** Hears the controls show and hide; null for none. */
    public final void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /** Carries out what the controls ask for; null for the player itself. */
    public final void setControlDispatcher(ControlDispatcher dispatcher) {
        this.controlDispatcher = dispatcher;
    }

    /** How long the controls stay after the last touch, in milliseconds; 0 keeps them. */
    public final int getControllerShowTimeoutMs() {
        return controllerShowTimeoutMs;
    }

    /** Sets the show timeout and restarts it while the controls show. */
    public final void setControllerShowTimeoutMs(int showTimeoutMs) {
        this.controllerShowTimeoutMs = showTimeoutMs;
        if (controllerVisible) {
            scheduleHide();
        }
    }

    /** Whether the view shows controls at all. */
    public final void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            hideController();
        }
    }

    /** Hides the controls. */
    public final void hideController() {
        removeCallbacks(hideAction);
        if (controllerVisible) {
            controllerVisible = false;
            notifyVisibility();
        }
    }

    /** Shows the controls until the show timeout runs out. */
    public final void showController() {
        if (!useController) {
            return;
        }
        if (!controllerVisible) {
            controllerVisible = true;
            notifyVisibility();
        }
        scheduleHide();
    }

    /** Play or pause, through the dispatcher when one is set. */
    public final void setPlayWhenReady(boolean playWhenReady) {
        if (player == null) {
            return;
        }
        if (controlDispatcher == null || !controlDispatcher.dispatchSetPlayWhenReady(player, playWhenReady)) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (useController && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (controllerVisible) {
                hideController();
            } else {
                showController();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void scheduleHide() {
        removeCallbacks(hideAction);
        if (controllerShowTimeoutMs > 0) {
            postDelayed(hideAction, controllerShowTimeoutMs);
        }
    }

    private void notifyVisibility() {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(controllerVisible ? View.VISIBLE : View.GONE);
        }
    }
}
