/*
 * Unlike the sibling action, completion acts on the fragment's currentState while a forced cancel
 * acts on the target. The readiness callback keyed on the target's kind triggers fire(), and
 * completion then applies the new state and ends switching.
 */
package com.opera.android.browser;

import unnamed.AppInitializer;
import unnamed.DelayedAction2;
import unnamed.TabKind;
import unnamed.TabViewState;
import unnamed.VoidCallback;

/**
 * Same readiness wait as the sibling tab-switch action, but both completion and a forced cancel
 * restore a tab and then hide its backend (hideBackendFor).
 */
final class GluiSwitchAction extends DelayedAction2 {
    final boolean animated;
    final BrowserFragment fragment4;
    final TabViewState target;

    GluiSwitchAction(BrowserFragment fragment, TabViewState state, TabViewState targetState, boolean animate) {
        super(fragment, state);
        this.fragment4 = fragment;
        this.target = targetState;
        this.animated = animate;
        BrowserFragment.runOnRenderer(this.fragment4, new VoidCallback() {
            @Override
            public final void onReady() {
                fire();
            }
        }, this.target.kind);
    }

    @Override
    public final void onTimeout() {
        if (!(AppInitializer.isEditTextFocused(this.fragment4.getActivity().getWindow()) || this.state.kind == TabKind.GLUI)) {
            this.state.tab.focus();
        }
        // Both the transition and the hide read currentState before applyState is handed the new
        // state, so they act on the state the fragment held when the action fired.
        this.fragment4.showTransition(this.fragment4.currentState.backend, this.fragment4.currentState.kind, this.animated);
        BrowserFragment.hideBackendFor(this.fragment4.currentState.backend, this.fragment4.currentState.kind);
        BrowserFragment.applyState(this.fragment4, this.state);
        BrowserFragment.stopSwitching(this.fragment4);
    }

    @Override
    public final void cancel(boolean force) {
        super.cancel(force);
        if (force) {
            // A forced cancel shows and hides the target's backend, not the current one.
            this.fragment4.showTransition(this.target.backend, this.target.kind, this.animated);
            BrowserFragment.hideBackendFor(this.target.backend, this.target.kind);
        }
    }
}
