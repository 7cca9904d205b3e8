/*
 * Builds view animations that share one interpolator, and picks animations and layout flags from
 * resources. The slide and fade builders set the view's starting state at once, then return a
 * layer-backed ViewPropertyAnimator with any earlier listener cleared. Direction and tablet checks
 * depend on DirectionHelper and ScreenUtil.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public final class ViewAnimations
{
    public static final Interpolator defaultInterpolator;
    
    static {
        defaultInterpolator = Interpolators2.create(0.65f, 0.35f);
    }
    
    public static ObjectAnimator createFadeOut(final View view) {
        // Fades alpha from 1 to 0 over 750 ms; the animator is returned without being started.
        return ObjectAnimator.ofFloat(view, View.ALPHA, new float[] { 1.0f, 0.0f }).setDuration(750L);
    }
    
    public static ViewPropertyAnimator createSlide(final View sourceView, final View targetView, final boolean slideFromRight, final int duration, final int delay) {
        // Sliding from the right starts one width to the right and ends at 0; otherwise it starts
        // at 0 and ends one width to the left. Example: a 300 px source gives 300→0 or 0→-300. The
        // width is taken from sourceView, but the translation is applied to targetView.
        final int offsetPx1 = slideFromRight ? sourceView.getWidth() : 0;
        final int offsetPx2 = slideFromRight ? 0 : (-sourceView.getWidth());
        targetView.setTranslationX(offsetPx1);
        // setListener(null) clears any listener left on this view's reused animator by an earlier
        // animation.
        return targetView.animate().setListener(null).setDuration(duration).setInterpolator(ViewAnimations.defaultInterpolator).setStartDelay(delay).translationX(offsetPx2).withLayer();
    }
    
    public static ViewPropertyAnimator createFade(final View view, final boolean fadeIn, final int duration, final int delay) {
        final float alphaStart = fadeIn ? 0.0f : 1.0f;
        final float alphaEnd = fadeIn ? 1.0f : 0.0f;
        // The view must be visible or a fade-in would not show.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(alphaStart);
        return view.animate().setListener(null).setDuration(duration).setInterpolator(ViewAnimations.defaultInterpolator).setStartDelay(delay).alpha(alphaEnd).withLayer();
    }
    
    public static Animation loadAdaptiveAnimation(final Context context, final int animForLtr, final int animForRtl) {
        final int direction = DirectionHelper.detectDirection(context);
        Animation animation;
        // Direction 1 selects the RTL resource; any other value falls back to the LTR one.
        if (direction == 1) {
            animation = AnimationUtils.loadAnimation(context, animForRtl);
        }
        else {
            animation = AnimationUtils.loadAnimation(context, animForLtr);
        }
        return animation;
    }
    
    public static boolean isTabletLayout(final Resources res) {
        return isLayoutFlagSet(res, R.bool.tablet_layout);
    }
    
    private static boolean isLayoutFlagSet(final Resources res, final int resId) {
        boolean b;
        // True on sw58dp screens regardless of the resource; otherwise it needs portrait
        // orientation and the boolean resource to be true.
        if (ScreenUtil.isSw58dp() || (res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && res.getBoolean(resId))) {
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }
    
    public static boolean isSmallTabletLayout(final Resources res) {
        return isLayoutFlagSet(res, R.bool.small_tablet_layout);
    }
}
