/*
 * Load callback for a saved-page thumbnail: stores the bitmap, clears loadTask because the request
 * has finished, shows the placeholder if no bitmap arrived, and redraws.
 */
package com.opera.android.favorites;

import android.graphics.Bitmap;

import unnamed.SimpleCallback;

final class SavedPageThumbView$1 extends SimpleCallback {
    final SavedPageThumbView view;

    SavedPageThumbView$1(SavedPageThumbView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, boolean isArt) {
        this.view.thumbnail = bitmap;
        this.view.loadTask = null;
        if(this.view.thumbnail == null) {
            this.view.showPlaceholder();
        }

        this.view.invalidate();
    }
}
