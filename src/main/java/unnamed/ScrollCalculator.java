/*
 * Starts the animations that move history sections from an old layout snapshot to a new one, and
 * counts them so that the callback hears onAnimationsFinished when the last one ends. Each started
 * animation adds one to the counter and reports its end to this object, which subtracts one.
 * Updates from the float animators are forwarded as progress.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.opera.android.history.HistoryAdapterView$HistorySection;

public final class ScrollCalculator extends AnimatorListenerAdapter
    implements ValueAnimator.AnimatorUpdateListener
{
    private final AnimationCallback callback;
    /**
     * Animations started and not yet ended; animateSections also reads it to report whether any
     * are running.
     */
    private int pendingAnimations;

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        pendingAnimations = pendingAnimations - 1;
        // Only the end that brings the count to zero triggers the callback.
        if (pendingAnimations == 0)
            callback.onAnimationsFinished();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        callback.onAnimationProgress(((Float)valueanimator.getAnimatedValue()).floatValue());
    }

    // Animates each section from its old snapshot to the new one; returns whether any animation was started.
    public static boolean animateSections(ScrollCalculator scrollcalculator, LayoutSnapshot layoutsnapshot, LayoutSnapshot layoutsnapshot1, int i)
    {
        // Snapshots with different section counts can't be matched pair by pair, so nothing is
        // animated.
        if (layoutsnapshot.sections.size() == layoutsnapshot1.sections.size())
        {
            for (int j = 0; j < layoutsnapshot.sections.size(); j++)
            {
                SectionSnapshot sectionsnapshot = layoutsnapshot.sections.get(j);
                SectionSnapshot sectionsnapshot1 = layoutsnapshot1.sections.get(j);
                HistoryAdapterView$HistorySection section = sectionsnapshot1.section;
                if (!section.isDetached())
                {
                    // Old offset minus new: the section is put back at its old place and animated
                    // to zero translation.
                    int k = sectionsnapshot.left - sectionsnapshot1.left;
                    int l = sectionsnapshot.top - sectionsnapshot1.top;
                    if (k != 0 || l != 0)
                    {
                        if (k != 0)
                        {
                            // A horizontal move is widened by i in its own direction; e.g. k of 30
                            // with i of 10 becomes 40, and k of -30 becomes -40.
                            if (k > 0)
                                k += i;
                            else
                                k -= i;
                            // Horizontal moves also start a float animator from 0 to 1, whose
                            // updates drive the progress callbacks.
                            scrollcalculator.pendingAnimations = 1 + scrollcalculator.pendingAnimations;
                            ValueAnimator valueanimator = ValueAnimator.ofFloat(new float[] {
                                0.0F, 1.0F
                            }).setDuration(400L);
                            valueanimator.setInterpolator(Interpolators2.accelerateDecelerate);
                            valueanimator.addListener(scrollcalculator);
                            valueanimator.addUpdateListener(scrollcalculator);
                            valueanimator.start();
                        }
                        // The property animation is counted too, because setListener routes its
                        // end here.
                        scrollcalculator.pendingAnimations = 1 + scrollcalculator.pendingAnimations;
                        section.setTranslationX(k);
                        section.setTranslationY(l);
                        section.animate().setInterpolator(Interpolators2.accelerateDecelerate).translationX(0.0F).translationY(0.0F).setDuration(400L).setListener(scrollcalculator);
                    }
                    if (sectionsnapshot.expandRemaining != sectionsnapshot1.expandRemaining)
                    {
                        scrollcalculator.pendingAnimations = 1 + scrollcalculator.pendingAnimations;
                        // Example: old remaining 2 and new 5 give i1 of 3, animating
                        // expandRemaining from 3 to 0; old 5 and new 2 give -3, animating from 1
                        // to 3.
                        int i1 = sectionsnapshot1.expandRemaining - sectionsnapshot.expandRemaining;
                        ObjectAnimator objectanimator = ObjectAnimator.ofInt(section, "expandRemaining", new int[] {
                            i1 > 0 ? i1 : 1, i1 > 0 ? 0 : -i1
                        }).setDuration(400L);
                        objectanimator.setInterpolator(Interpolators2.accelerateDecelerate);
                        objectanimator.addListener(scrollcalculator);
                        objectanimator.start();
                    }
                }
            }
            // The check reads the shared counter, so animations from an earlier call that haven't
            // ended also count.
            if (scrollcalculator.pendingAnimations != 0)
                return true;
        }
        return false;
    }

    public ScrollCalculator(AnimationCallback animationcallback)
    {
        pendingAnimations = 0;
        callback = animationcallback;
    }
}
