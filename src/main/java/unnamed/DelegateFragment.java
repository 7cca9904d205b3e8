/*
 * Hosts a FragmentDelegate inside a real support Fragment. wrap builds the fragment and gives the
 * delegate a DelegateHost whose every method forwards to that fragment, and the lifecycle
 * callbacks then relay to the delegate. onCreate, onViewCreated and onConfigurationChanged run the
 * superclass first and the delegate after, while the destroy callbacks run the delegate first. The
 * delegate's onResume and onPause are gated by two flags, so it counts as resumed only while the
 * fragment is both resumed and shown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.FragmentManager;

/**
 * Fragment that forwards its lifecycle to a {@link FragmentDelegate}.
 */
@SuppressLint("ValidFragment")
public final class DelegateFragment extends OperaFragment implements LifecycleListener {
    /**
     * Set between onResume and onPause.
     */
    private boolean resumed = false;
    /**
     * Set between onShow and onHide.
     */
    private boolean started = false;
    private FragmentDelegate delegate;

    @SuppressLint("ValidFragment")
    private DelegateFragment(FragmentDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Use this instead of the constructor, since it installs the host; until a delegate is
     * wrapped, its getContext, getView and similar accessors return null. The anonymous host
     * captures the new fragment, so a delegate wrapped twice answers only for the later fragment.
     */
    public static DelegateFragment wrap(final FragmentDelegate delegate) {
        DelegateFragment fragment = new DelegateFragment(delegate);
        delegate.host = new DelegateHost() {
            @Override
            public final Context getContext() {
                return fragment.getContext();
            }

            @Override
            public final Fragment getFragment() {
                return fragment;
            }

            @Override
            public final void dismiss() {
                fragment.dismiss();
            }

            @Override
            public final boolean isStateSaved() {
                return fragment.isStateSaved();
            }

            @Override
            public final FragmentManager getChildFragmentManager() {
                return fragment.getChildFragmentManager();
            }

            @Override
            public final View getView() {
                return fragment.getView();
            }
        };
        return fragment;
    }

    /**
     * Whichever of onShow and onResume comes second starts the delegate; for example, onResume
     * followed by onShow calls delegate.onResume from here, because resumed is already true.
     */
    @Override
    public final void onShow() {
        this.started = true;
        if (this.started && this.resumed) {
            this.delegate.onResume();
        }
    }

    @Override
    protected final void onVisibilityChanged(boolean visible) {
        // A delegate that returns true from blocksVisibilityChange keeps visibility changes from
        // reaching OperaFragment.
        if (!this.delegate.blocksVisibilityChange()) {
            super.onVisibilityChanged(visible);
        }
    }

    @Override
    public final void onHide() {
        this.started = false;
        // Pauses the delegate only if the fragment was resumed, mirroring onPause, which checks
        // started.
        if (this.resumed) {
            this.delegate.onPause();
        }
    }

    /** Closes the fragment (its host's dismiss). */
    public final void dismiss() {
        dismissOnce();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.delegate.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.delegate.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The delegate builds the whole view; the superclass's onCreateView is not called.
        return this.delegate.createView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        this.delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        this.delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        this.resumed = false;
        if (this.started) {
            this.delegate.onPause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        if (this.started && this.resumed) {
            this.delegate.onResume();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.delegate.onViewCreated(view, savedInstanceState);
    }
}
