/*
 * Keeps a stack of fragments in the main flow container and swaps them with animated transitions.
 * transition adds the new fragment and records the transition as current with transitionPending
 * set. LayoutChangeListener2 then starts it on the container's next layout, and its end callback
 * clears the current transition and runs the caller's follow-up. Starting a new transition
 * finishes any running one first. The stack head is the visible fragment, and saved state stores
 * it top first under tagForIndex keys that restoreStack reads back.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.LinkedList;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class FragmentNavigator2
{
    public final FragmentManager fragmentManager;

    public final int containerId;

    /**
     * The head is the top, visible fragment. push and LinkedList.push both add at the front.
     */
    public final LinkedList<Fragment> backStack = new LinkedList<>();

    Transition currentTransition;

    boolean transitionPending;

    /**
     * Keys start at 1 because both the writer and the reader pre-increment their counter, so the
     * first fragment is stored as "f1".
     */
    public static String tagForIndex(int i)
    {
        return "f" + i;
    }

    /**
     * Rebuilds the stack from a saved bundle without adding any fragments, then listens for
     * container layouts that start transitions.
     */
    public FragmentNavigator2(BaseActivity activity, Bundle bundle)
    {
        fragmentManager = activity.getSupportFragmentManager();
        containerId = R.id.main_flow_fragment_container;

        restoreStack(bundle);

        activity.findViewById(R.id.main_flow_fragment_container)
            .addOnLayoutChangeListener(new LayoutChangeListener2(this));
    }

    /**
     * On a fresh start, adds the first fragment without animation and makes it the stack's only
     * entry.
     */
    public FragmentNavigator2(BaseActivity activity, Fragment fragment)
    {
        fragmentManager = activity.getSupportFragmentManager();
        containerId = R.id.main_flow_fragment_container;

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(R.id.main_flow_fragment_container, fragment);

        transaction.commitAllowingStateLoss();

        backStack.push(fragment);

        activity.findViewById(R.id.main_flow_fragment_container)
            .addOnLayoutChangeListener(new LayoutChangeListener2(this));
    }

    private void restoreStack(Bundle bundle)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        boolean first = false;
        int i = 0;

        while (true)
        {
            // Reads f1, f2 and so on until a key is missing. With f1=C, f2=B and f3=A, the stack
            // becomes C, B, A, and B and A are hidden.
            Fragment fragment = fragmentManager.getFragment(bundle,
                tagForIndex(++i));

            if (fragment == null)
            {
                break;
            }
            else
            {
                backStack.add(fragment);

                // only the top fragment stays visible
                if (!first)
                {
                    first = true;
                }
                else
                {
                    transaction.hide(fragment);
                }
            }
        }

        transaction.commit();
    }

    // Forgets the given transition if it is still the current one.
    static void forgetTransition(FragmentNavigator2 navigator, Transition transition)
    {
        if (navigator.currentTransition == transition)
        {
            navigator.currentTransition = null;
        }
    }

    public final void cancelTransition()
    {
        if (currentTransition != null)
        {
            currentTransition.finishTransition(true);
        }
    }

    /**
     * The transition is registered before the add, so the layout caused by adding "to" starts it.
     * commit runs pending transactions at once, so the added view exists by then.
     */
    public final void transition(Fragment to, Fragment from, Transition transition, Runnable onFinished)
    {
        setTransition(transition);

        commit(fragmentManager.beginTransaction().add(containerId, to));

        transition.setFragments(to, from, new TransitionEnd(this, transition, onFinished));
    }

    public final void push(Fragment fragment, Transition transition)
    {
        // After the transition, the covered fragment is hidden rather than removed, and the stack
        // grows by one.
        Fragment current = backStack.peek();
        backStack.push(fragment);

        transition(fragment, current, transition, new DetachFragment(this, current));
    }

    public final void setTransition(Transition transition)
    {
        // A transition that is still running is ended, including its finish step, before the new
        // one takes over.
        if (this.currentTransition != null)
        {
            this.currentTransition.finishTransition(true);
        }

        transitionPending = true;

        this.currentTransition = transition;
    }

    public final void commit(FragmentTransaction transaction)
    {
        // Once state is saved, the transaction is not committed at all. Otherwise it is committed
        // and executed at once, so the following steps see its result.
        if (!fragmentManager.isStateSaved())
        {
            transaction.commitAllowingStateLoss();

            fragmentManager.executePendingTransactions();
        }
    }

    public final Fragment currentFragment()
    {
        return backStack.peek();
    }
}
