/*
 * Defers a tab switch until the renderer for the target kind is ready. The constructor registers a
 * readiness callback that calls fire() on the base delayed action, and onTimeout then performs the
 * switch. Completing moves focus to the new tab when allowed, shows the new backend, hides the
 * page of the fragment's currentState, applies the state and ends switching. A forced cancel shows
 * the target's backend transition instead.
 */
package com.opera.android.browser;

import unnamed.AppInitializer;
import unnamed.DelayedAction2;
import unnamed.TabKind;
import unnamed.TabViewState;
import unnamed.VoidCallback;

public final class BrowserFragmentClosure extends DelayedAction2 {
    final boolean animated;
    final BrowserFragment fragment2;
    final TabViewState target;

    BrowserFragmentClosure(BrowserFragment fragment, TabViewState state, TabViewState targetState, boolean animate) {
        super(fragment, state);
        this.fragment2 = fragment;
        this.target = targetState;
        this.animated = animate;
        // The wait is keyed on the target state's kind, not on the state handed to the base class.
        BrowserFragment.runOnRenderer(this.fragment2, new VoidCallback() {
            @Override
            public final void onReady() {
                fire();
            }
        }, this.target.kind);
    }

    @Override
    public final void onTimeout() {
        // Focus moves to the new tab only when no edit text in the window holds focus and the
        // state is not GLUI, so a focused field keeps its focus.
        if (!(AppInitializer.isEditTextFocused(this.fragment2.getActivity().getWindow()) || this.state.kind == TabKind.GLUI)) {
            this.state.tab.focus();
        }
        BrowserFragment.showBackendFor(this.state.backend, this.state.kind);
        // The page hidden comes from the fragment's currentState, read here before applyState is
        // handed the new state.
        BrowserFragment.hidePage(this.fragment2.currentState.page);
        BrowserFragment.applyState(this.fragment2, this.state);
        BrowserFragment.stopSwitching(this.fragment2);
    }

    @Override
    public final void cancel(boolean force) {
        super.cancel(force);
        // Only a forced cancel shows the target's transition; a plain cancel leaves the views to
        // the base class.
        if (force) {
            this.fragment2.showTransition(this.target.backend, this.target.kind, this.animated);
        }
    }
}
