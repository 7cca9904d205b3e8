/*
 * Mutable builder for FragmentTransition with defaults that depend on screen size. Callers set its
 * fields or call setAnimations, then call build, which copies the current values into a new
 * transition.
 */
package unnamed;

import android.support.v4.app.Fragment;

public final class FragmentTransitionBuilder {

    private final Fragment fragment;

    /**
     * Both defaults are chosen once per builder from ScreenUtil.isXLarge, so extra-large screens
     * get different enter and exit animations.
     */
    public int enterAnim = ScreenUtil.isXLarge()
            ? TransitionAnimations.XLARGE : TransitionAnimations.DEFAULT;
    
    public int exitAnim = ScreenUtil.isXLarge()
            ? 4097 : -1;

    private int popEnterAnim = R.anim.root_to_panel;
    private int popExitAnim = R.anim.panel_to_root;

    public boolean animated = true;

    public String tag;
    String backStackName;

    int themeRes;

    public boolean cancelable;

    public boolean transparent;

    public TransitionMode mode = TransitionMode.ADD;

    FragmentTransitionBuilder(Fragment fragment) {
        this.fragment = fragment;
        // A ThemedDialogFragment gets the dialog transition resource, and any other fragment gets
        // the default one.
        this.themeRes = (fragment instanceof ThemedDialogFragment)
                ? R.id.fragment_transition_dialog : R.id.fragment_transition_default;
    }

    public FragmentTransitionBuilder setAnimations(int popEnterAnim, int popExitAnim) {
        // Custom pop animations also reset exitAnim to -1, whatever the screen size, and leave
        // enterAnim unchanged.
        exitAnim = -1;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
        return this;
    }

    public FragmentTransition build() {
        return new FragmentTransition(
                fragment,
                enterAnim,
                exitAnim,
                popEnterAnim,
                popExitAnim,
                tag,
                backStackName,
                themeRes,
                cancelable,
                transparent,
                animated,
                mode);
    }
}
