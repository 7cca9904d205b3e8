/*
 * End listener paired with the fade. After a fade-out it takes the content frame out of layout
 * with GONE; after a fade-in it does nothing.
 */
package com.opera.android.downloads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class DownloadConfirmationSheet$5 extends AnimatorListenerAdapter {
    final boolean fadeIn;
    final DownloadConfirmationSheet sheet;

    DownloadConfirmationSheet$5(DownloadConfirmationSheet downloadConfirmationSheet, boolean fadeIn) {
        this.sheet = downloadConfirmationSheet;
        this.fadeIn = fadeIn;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        if (this.fadeIn) {
            return;
        }
        // A frame at zero alpha still takes part in layout; GONE removes it.
        this.sheet.contentFrame.setVisibility(View.GONE);
    }
}
