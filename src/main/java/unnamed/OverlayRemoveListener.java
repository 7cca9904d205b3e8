/*
 * When a bounds animation ends, removes a BitmapDrawable from the scene root through ViewUtils2's
 * wrapper and gives the view back a saved transition alpha.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

final class OverlayRemoveListener extends AnimatorListenerAdapter {
    final BoundsTransition transition;

    final ViewGroup sceneRoot;

    final BitmapDrawable drawable;

    final View view;

    final float transitionAlpha;

    OverlayRemoveListener(BoundsTransition transition, ViewGroup viewGroup, BitmapDrawable bitmapDrawable, View view, float f) {
        super();
        this.transition = transition;
        this.sceneRoot = viewGroup;
        this.drawable = bitmapDrawable;
        this.view = view;
        this.transitionAlpha = f;
    }

    /**
     * Animator also calls this after a cancel, so the drawable is removed and the alpha restored
     * either way.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewUtils2.createWrapper(this.sceneRoot).remove(this.drawable);
        ViewUtils2.setTranslationAlpha(this.view, this.transitionAlpha);
    }
}
