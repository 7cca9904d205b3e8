/*
 * Animates a content-style page's views in and out as a single chained sequence, using view fields
 * held by its base class.
 */
package unnamed;

import android.support.v4.app.Fragment;

final class ContentTransition extends BaseTransitionHolder
{
    ContentTransition(Fragment fragment)
    {
        super(fragment);
    }

    @Override
    final void finish()
    {
        super.finish();
        // The shadow view is reset after the base class has finished its own work.
        TransitionUtils.resetView(shadowView);
    }

    @Override
    final void enter(Transition transition)
    {
        // Views are chained title, background, body, footer, shadow, then close. The shadow is
        // added with 0 where the other views get 50.
        AnimatorChainBuilder.forEnter(this, transition)
            .animateAt(titleView, 600, 350)
            .addDelayed(backgroundView, 50)
            .addDelayed(bodyView, 50)
            .addDelayed(footerView, 50)
            .addDelayed(shadowView, 0)
            .animateNext(closeView);
    }

    @Override
    final void exit(Transition transition)
    {
        // Exit offsets rise from 700 to 850 in view order, with the shadow sharing the footer's
        // 800.
        AnimatorChainBuilder.forExit(this, transition)
            .animateAt(titleView, 650, 0)
            .addWithOffset(backgroundView, 50, 700)
            .addWithOffset(bodyView, 50, 750)
            .addWithOffset(footerView, 50, 800)
            .addWithOffset(shadowView, 0, 800)
            .addWithOffset(closeView, 50, 850);
    }
}
