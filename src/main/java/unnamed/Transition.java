/*
 * Base class for flow page transitions. setFragments stores the fragments and a finish callback.
 * beginTransition hides vertical scroll bars, blocks touches on the window and calls start.
 * finishTransition undoes those steps only if the transition started, calls finish only when end
 * is true, and then runs the callback once. end(), reached through the animator end action, passes
 * false, while the navigator's cancel and replace paths pass true.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;

public abstract class Transition
{
    protected Fragment enteringFragment;

    protected Fragment exitingFragment;

    private Runnable onFinished;

    private View contentView;

    private boolean started;

    // Blocks touch input while the transition runs.
    private void setTransitionFlag(boolean value)
    {
        // Uses the window of the exiting fragment's activity, so setFragments must run before
        // beginTransition.
        Window window = exitingFragment.getActivity().getWindow();

        if (value)
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        else
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    protected abstract void start();

    public final void setFragments(Fragment exitingFragment, Fragment enteringFragment, Runnable onFinished)
    {
        this.exitingFragment = exitingFragment;

        this.enteringFragment = enteringFragment;

        this.onFinished = onFinished;
    }

    public final void setEndAction(ViewPropertyAnimator animator)
    {
        animator.withEndAction(new TransitionEndAction(this));
    }

    final void finishTransition(boolean end)
    {
        // Clearing the callback makes any second call a no-op, so a cancel followed by the end
        // action finishes only once.
        if (onFinished != null)
        {
            if (started)
            {
                if (contentView != null)
                {
                    contentView.setVerticalScrollBarEnabled(true);
                }

                setTransitionFlag(false);

                if (end)
                {
                    finish();
                }
            }

            onFinished.run();

            onFinished = null;
        }
    }

    protected abstract void finish();

    public void end()
    {
        finishTransition(false);
    }

    final void beginTransition()
    {
        started = true;

        // Keeps the returned view so that finishTransition can enable its vertical scroll bar
        // again.
        contentView = ViewUtils.hideVerticalScrollBars(exitingFragment.getView());

        setTransitionFlag(true);

        start();
    }
}
