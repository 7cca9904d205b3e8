/*
 * Immutable description of how to show a fragment: its animations, tag, back-stack name, theme
 * resource, flags and a TransitionMode. The constructor is package-private, so instances come from
 * FragmentTransitionBuilder.build, which is reached through forFragment or forContentHost.
 */
package unnamed;

import android.support.v4.app.Fragment;

public class FragmentTransition {

    public final Fragment fragment;

    public final int enterAnim;
    public final int exitAnim;

    public final int popEnterAnim;
    public final int popExitAnim;

    public final String tag;
    public final String backStackName;

    public final int themeRes;

    public final boolean cancelable;
    public final boolean transparent;

    public final boolean animated;

    public final TransitionMode mode;

    /**
     * Copies each builder value as given and checks none of them.
     */
    FragmentTransition(
            Fragment fragment,
            int enterAnim,
            int exitAnim,
            int popEnterAnim,
            int popExitAnim,
            String tag,
            String backStackName,
            int themeRes,
            boolean cancelable,
            boolean transparent,
            boolean animated,
            TransitionMode mode)
    {
        this.fragment = fragment;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
        this.tag = tag;
        this.backStackName = backStackName;
        this.themeRes = themeRes;
        this.cancelable = cancelable;
        this.transparent = transparent;
        this.animated = animated;
        this.mode = mode;
    }

    public static FragmentTransitionBuilder forFragment(Fragment fragment) {
        return new FragmentTransitionBuilder(fragment);
    }

    /**
     * Creates the same builder as forFragment, but accepts only an OperaFragment.
     */
    public static FragmentTransitionBuilder forContentHost(OperaFragment fragment) {
        return new FragmentTransitionBuilder(fragment);
    }
}
