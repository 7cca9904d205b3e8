/*
 * Finds the content view that SDK views are placed into, and detaches views from their parents.
 */
package com.opera.ad.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ViewUtils4;

public class ViewUtil {
    private static final String TAG = ViewUtil.class.getSimpleName();

    private static View findActivityContent(Context context) {
        View contentView = null;
        if (context instanceof Activity) {
            contentView = ((Activity) context).getWindow().getDecorView().
                    findViewById(android.R.id.content);
        }

        return contentView;
    }

    /**
     * Prefers the Activity's android.R.id.content when the context is an Activity. Otherwise it
     * uses the content view under parentView's root, or the root itself. Returns null when neither
     * exists, for example with a non-Activity context and a null parentView.
     */
    public static View getContentView(Context context,
                                      View parentView) {
        View activityContent = findActivityContent(context);
        View currentRootContent = getRootContentView(parentView);
        return activityContent == null ? currentRootContent : activityContent;
    }

    /**
     * Does nothing for a null view, a view without a parent, or a parent that isn't a ViewGroup.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() != null
                && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * For a view that isn't attached to a window, getRootView returns the topmost ancestor of its
     * own detached tree, so the result may not be the window's content; the verbose log only notes
     * this.
     */
    private static View getRootContentView(View anchor) {
        View rootView = null;
        if (anchor != null) {
            if (!ViewUtils4.isAttachedToWindow(anchor)) {
                Logger.verbose(TAG , "Attempting to call View#getRootView() on an unattached View.");
            }
            final View right = anchor.getRootView();
            if (right != null) {
                final View content = right.findViewById(android.R.id.content);
                rootView = content != null ? content : right;
            }
        }
        return rootView;
    }
}
