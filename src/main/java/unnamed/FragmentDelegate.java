/*
 * Base for fragment-like components that live inside a DelegateFragment. The host that
 * DelegateFragment.wrap sets supplies the context, fragment, view and dismissal; every accessor
 * returns null or false while no host is set, and dismiss then does nothing. The lifecycle hooks
 * are empty defaults, except that onViewCreated and onDestroyView track whether a view exists,
 * which isViewReady combines with the host's saved-state check.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.FragmentManager;

/**
 * Fragment-like component that is hosted by a {@link DelegateFragment}.
 */
public abstract class FragmentDelegate {
    private boolean viewCreated;
    protected DelegateHost host;

    /**
     * Opens a fragment by posting a built transition on the EventBus. OperaFragments go through
     * the content-host transition and other fragments through the plain one, both with the same
     * animation settings.
     */
    public static void showFragment(Fragment fragment) {
        if (fragment instanceof OperaFragment) {
            FragmentTransitionBuilder builder = FragmentTransition.forContentHost((OperaFragment) fragment);
            builder.enterAnim = TransitionAnimations.DEFAULT;
            builder.animated = true;
            builder.exitAnim = 4099;
            EventBus.post(builder.build());
        } else {
            FragmentTransitionBuilder builder = FragmentTransition.forFragment(fragment);
            builder.enterAnim = TransitionAnimations.DEFAULT;
            builder.animated = true;
            builder.exitAnim = 4099;
            EventBus.post(builder.build());
        }
    }

    public final String getString2(int resId) {
        return host != null && host.getContext() != null ? host.getContext().getString(resId) : null;
    }

    protected void onConfigurationChanged(Configuration configuration) {}

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void onCreate(Bundle savedInstanceState) {}

    /**
     * Subclasses that override this or onDestroyView must call super; otherwise isViewReady never
     * becomes true or never resets.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewCreated = true;
    }

    public void onDestroyView() {
        viewCreated = false;
    }

    public void onDestroy() {}

    public final Context getContext() {
        return host == null ? null : host.getContext();
    }

    public final Fragment getFragment() {
        return host == null ? null : host.getFragment();
    }

    /** Whether the hosting fragment is added to its activity. */
    public final boolean isAdded() {
        return getFragment() != null && getFragment().isAdded();
    }

    public final FragmentManager getChildFragmentManager() {
        return host == null ? null : host.getChildFragmentManager();
    }

    public final View getView() {
        return host == null ? null : host.getView();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public boolean blocksVisibilityChange() {
        return false;
    }

    /**
     * True only with a host that has a context, state not yet saved and a view created; the back
     * gesture checks it before touching the view.
     */
    public final boolean isViewReady() {
        return host != null && host.getContext() != null && !host.isStateSaved() ? viewCreated : false;
    }

    public final void dismiss() {
        if (host != null) {
            host.dismiss();
        }
    }

    final DelegateHost getHost() {
        return host;
    }
}
