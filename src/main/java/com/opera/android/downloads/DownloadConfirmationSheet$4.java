/*
 * Animator update listener that fades the sheet's content frame in or out while resizing it. The
 * height comes from the sheet's errorAnimator, not from the animator passed in.
 */
package com.opera.android.downloads;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class DownloadConfirmationSheet$4 implements ValueAnimator.AnimatorUpdateListener {
    final DownloadConfirmationSheet sheet;
    final boolean fadeIn;

    DownloadConfirmationSheet$4(DownloadConfirmationSheet downloadConfirmationSheet, boolean fadeIn) {
        this.sheet = downloadConfirmationSheet;
        this.fadeIn = fadeIn;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.fadeIn) {
            // Alpha follows the animated fraction. At fraction 0.25, alpha is 0.25 when fading in
            // and 0.75 when fading out.
            this.sheet.contentFrame.setAlpha(valueAnimator.getAnimatedFraction());
        } else {
            this.sheet.contentFrame.setAlpha(1.0f - valueAnimator.getAnimatedFraction());
        }
        ViewGroup.LayoutParams layoutParams = this.sheet.contentFrame.getLayoutParams();
        // errorAnimator has to animate Integer values, because the cast here fails on anything
        // else.
        layoutParams.height = ((Integer) this.sheet.errorAnimator.getAnimatedValue()).intValue();
        // Writing the params back is what makes the new height take effect.
        this.sheet.contentFrame.setLayoutParams(layoutParams);
    }
}
