/*
 * A Slot for the omnibar's leading position that, on top of the base animation handling, keeps the
 * badge button unclickable while its animation runs.
 */
package unnamed;

import android.animation.Animator;

import com.opera.android.OmniBar;

public final class LeadingSlot extends Slot {
    final OmniBar bar;

    public LeadingSlot(OmniBar omniBar) {
        super(omniBar, (byte) 0);
        this.bar = omniBar;
    }

    public LeadingSlot(OmniBar omniBar, byte b) {
       this(omniBar);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Clicks return only after the base end handling has run.
        super.onAnimationEnd(animation);
        this.bar.badgeButton.setClickable(true);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.bar.badgeButton.setClickable(false);
    }
}
