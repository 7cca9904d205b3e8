/*
 * Swipe-to-dismiss handler for the fragment's view. The view follows the finger only toward the
 * start edge (left, or right in RTL). A release or fling that ends more than a quarter of the
 * width away closes the fragment; otherwise the view animates back to zero. The direction is read
 * once, at construction.
 */
package com.opera.android.downloads.media;

import unnamed.Interpolators;
import unnamed.SwipeActions;
import unnamed.ViewDirectionUtils;

final class MediaDownloadsFragment$3 implements SwipeActions {
    private int mDirection;
    private boolean isRtl;
    final MediaDownloadsFragment fragment;
    final MediaDownloadsFragment$GestureContainer container;

    MediaDownloadsFragment$3(MediaDownloadsFragment downloadsFragment, MediaDownloadsFragment$GestureContainer gestureContainer) {
        this.fragment = downloadsFragment;
        this.container = gestureContainer;
        this.isRtl = ViewDirectionUtils.isRtlView(gestureContainer);
        this.mDirection = this.isRtl ? -1 : 1;
    }

    private boolean isPastThreshold(int offset) {
        return this.isRtl ? offset > getThreshold() : offset < getThreshold();
    }

    private int getThreshold() {
        // For a width of 800 this gives -200 in LTR and +200 in RTL, so isPastThreshold needs a
        // drag of more than 200 pixels toward the start edge.
        return this.fragment.getView().getWidth() / (-4 * this.mDirection);
    }

    @Override
    public final void onSwipeBegin() {
        this.fragment.getView().animate().cancel();
        this.fragment.getView().setTranslationX(0.0f);
    }

    @Override
    public final void onSwipeScroll(int deltaX) {
        // Clamps the drag. In LTR, deltaX -30 moves the view to -30, while +30 leaves it at 0; RTL
        // flips both signs.
        deltaX = Math.min(deltaX * this.mDirection, 0);
        this.fragment.getView().setTranslationX(deltaX * this.mDirection);
    }

    @Override
    public final boolean canSwipe(float velocityX) {
        return (float) this.mDirection * velocityX > 0;
    }

    @Override
    public final void onSwipeEnd() {
        if (isPastThreshold((int) this.fragment.getView().getTranslationX())) {
            this.fragment.close();
        } else {
            this.fragment.getView().animate().translationX(0).setDuration(150).start();
        }
    }

    @Override
    public final void onFling(float velocityX) {
        int endOffset = (int) this.fragment.getView().getTranslationX();
        // Projects the offset 150 ms ahead, reading velocity as per second: an offset of -100 with
        // velocity -1000 gives -250, which is past -200 for an 800-wide view.
        endOffset = endOffset + (int) (150.0f * velocityX / 1000.0f);
        if (!(this.mDirection * velocityX > 0.0f) && isPastThreshold(endOffset)) {
            // Clearing the listener stops the container intercepting touches while the view slides
            // off and the end action closes the fragment.
            this.container.setGestureListener(null);
            this.fragment.getView().animate().translationX((float) (this.mDirection * -this.fragment.getView().getWidth())).setDuration(150).setInterpolator(Interpolators.DECELERATE).withEndAction(new MediaDownloadsFragment$3$1(this)).start();
        } else {
            this.fragment.getView().animate().translationX(0).setDuration(150).setInterpolator(Interpolators.DECELERATE).start();
        }
    }
}
