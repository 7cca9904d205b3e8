/*
 * Tracks whether loading is in progress and passes each change to a pluggable LoadingStateHandler
 * and an optional ToggleListener. showLoading and hideLoading act only when the loading flag
 * actually changes, so repeated calls are ignored and the listener hears each transition once.
 * setLoadingAnimation must be called before either method, since both use the handler without a
 * null check.
 */
package com.opera.android;

import android.content.Context;
import android.util.AttributeSet;

import com.opera.android.custom_views.LayoutDirectionRelativeLayout;

import unnamed.LoadingStateHandler;
import unnamed.ToggleListener;

/** Shows the loading progress bar animation */
public class LoadingView extends LayoutDirectionRelativeLayout {

    public LoadingStateHandler animation;

    public boolean loading;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setLoadingAnimation(LoadingStateHandler value) {
        if (animation == value) {
            return;
        }

        // Resets the old handler before attaching the new one. value must not be null, because
        // attach is called on it.
        if (animation != null) {
            animation.reset();
        }

        animation = value;

        animation.attach(this);
    }

    public final void hideLoading(boolean success, boolean animate) {
        if (!loading) {
            return;
        }

        loading = false;

        // success and animate are passed straight to the handler. This view doesn't use them
        // itself.
        animation.setProgress(success, animate);

        if (listener != null) {
            listener.onChanged(false);
        }
    }

    public final void showLoading(boolean animate) {
        if (loading) {
            return;
        }

        loading = true;

        animation.setLoading(animate);

        if (listener != null) {
            listener.onChanged(true);
        }
    }

    public ToggleListener listener;

}
