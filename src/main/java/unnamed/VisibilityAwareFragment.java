/*
 * Fragment that forwards back presses, lifecycle steps and hidden changes to an optional
 * VisibilityController, and registers itself with the context's ContainerRegistry while active.
 * Registration follows a small state machine: setActive(true) registers, or marks the registration
 * pending until onAttach supplies a context, while setActive(false) and onDetach unregister. Most
 * lifecycle overrides wrap the base call in a try/catch that discards exceptions. The view is
 * wrapped in a FrameLayout that skips saving view state.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public final class VisibilityAwareFragment extends BaseFragment implements BackHandler {

    /**
     * Enabled in the constructor; it builds the fragment's animations and is reset each time the
     * fragment becomes active.
     */
    private final DisposableBag transitionHelper = new DisposableBag();
    private int state = RegistrationState.UNREGISTERED;
    public VisibilityController controller;

    public VisibilityAwareFragment() {
        transitionHelper.enabled = true;
    }

    private void registerForUpdates() {
        // Does nothing once registered, so repeated setActive(true) calls register only once.
        if (state != RegistrationState.REGISTERED) {
            if (getContext() == null) {
                // Registration is retried once the fragment is attached
                state = RegistrationState.PENDING;
            } else {
                ContainerRegistry.get(getContext()).register(this);
                state = RegistrationState.REGISTERED;
            }
        }
    }

    private void unregisterFromUpdates() {
        if (state == RegistrationState.REGISTERED) {
            ContainerRegistry.get(getContext()).unregister(this);
        }
        // The state is reset even when pending, so a later onAttach does not register a fragment
        // that has been made inactive.
        state = RegistrationState.UNREGISTERED;
    }

    public final void setActive(boolean inContainer) {
        if (inContainer) {
            transitionHelper.reset();
            registerForUpdates();
        } else {
            unregisterFromUpdates();
        }
    }

    /** A back press goes to the controller first; the fragment closes only when it does not use it. */
    @Override
    public final void dismissFragment(boolean smooth) {
        if (controller == null || !controller.isBackHandled()) {
            super.dismissFragment(smooth);
        }
    }

    @Override
    public final boolean canDismiss() {
        // Dismissal is reported possible only once a controller has been set.
        return controller != null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (state == RegistrationState.PENDING) {
            registerForUpdates();
        }
    }

    @Override
    public final Animation onCreateAnimation(int i, boolean paramBoolean, int j) {
        // The base animation, together with the activity, the current view and the original
        // arguments, goes to transitionHelper, and its result is returned.
        return transitionHelper.createAnimation(getActivity(), getView(), super.onCreateAnimation(i, paramBoolean, j), i, paramBoolean, j);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // With an empty dispatchSaveInstanceState, the framework saves no state for this frame or
        // any view inside it.
        FrameLayout frameLayout = new FrameLayout(view.getContext()) {
            @Override
            protected final void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
            }
        };
        frameLayout.addView(view);
        return frameLayout;
    }

    @Override
    public final void onDestroy() {
        // The controller learns of destruction before the base class runs.
        if (controller != null) {
            controller.onDestroy();
        }
        try {
            super.onDestroy();
        } catch (Exception localException) {
            return;
        }
    }

    @Override
    public final void onDestroyView() {
        if (controller != null) {
            controller.onViewDestroyed();
        }
        try {
            super.onDestroyView();
        } catch (Exception localRuntimeException) {
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Unregistering after the base detach also clears a pending registration.
        unregisterFromUpdates();
    }

    @Override
    public final void onHiddenChanged(boolean paramBoolean) {
        // The controller gets the inverse of the hidden flag, so true means the fragment is now
        // visible.
        super.onHiddenChanged(paramBoolean);
        if (controller != null) {
            controller.onVisibilityChanged(!paramBoolean);
        }
    }

    @Override
    public final void onPause() {
        // The controller is told it is inactive before the base pause runs. If the base call
        // throws, onLowMemory runs in its place.
        if (controller != null) {
            controller.onActiveChanged(false);
        }
        try {
            super.onPause();
        } catch (Exception localRuntimeException) {
            super.onLowMemory();
        }
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();
        } catch (Exception localRuntimeException) {
        }
        // The controller is notified after the base resume, even when that call threw.
        if (controller != null) {
            controller.onActiveChanged(true);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception localException) {
        }
    }

    @Override
    public final void onStart() {
        try {
            super.onStart();
        } catch (Exception localException) {
        }
    }

    @Override
    public final void onStop() {
        try {
            super.onStop();
        } catch (Exception localException) {
        }
    }
}
