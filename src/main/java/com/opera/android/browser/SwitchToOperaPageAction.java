/*
 * Delays a switch to a page until its view tree is about to draw. A one-shot pre-draw listener
 * cancels the base action's timeoutTask and posts a new task that calls fire(). onTimeout then
 * runs the transition for the current backend, applies the new state and ends switching. cancel
 * always detaches the listener, and a forced cancel hides the new page and shows the current
 * backend again.
 */
package com.opera.android.browser;

import android.view.ViewTreeObserver;

import unnamed.DelayedAction2;
import unnamed.TabViewState;
import unnamed.UiThreads;

final class SwitchToOperaPageAction extends DelayedAction2 {
    final boolean animated;
    final BrowserFragment fragment3;
    /**
     * Null once removed, or when it was never added.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    final TabViewState state2;
    final ViewTreeObserver observer;

    SwitchToOperaPageAction(BrowserFragment fragment, TabViewState state, ViewTreeObserver viewTreeObserver, TabViewState tabViewState, boolean animate) {
        super(fragment, state);
        this.fragment3 = fragment;
        this.observer = viewTreeObserver;
        this.state2 = tabViewState;
        this.animated = animate;
        // If the observer is no longer alive, no listener is added.
        if (this.observer.isAlive()) {
            this.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public final boolean onPreDraw() {
                    // The listener removes itself on the first pre-draw, so it acts only once.
                    removePreDrawListener();
                    // The pending timeout is replaced by a posted fire(), so fire() runs after
                    // this pre-draw pass rather than inside it; returning true lets the frame
                    // draw.
                    UiThreads.cancel(timeoutTask);
                    timeoutTask = new Runnable() {
                        @Override
                        public final void run() {
                            fire();
                        }
                    };
                    UiThreads.post(timeoutTask);
                    return true;
                }
            };
            this.observer.addOnPreDrawListener(this.preDrawListener);
        }
    }

    @Override
    public final void onTimeout() {
        this.fragment3.showTransition(this.fragment3.currentState.backend, this.fragment3.currentState.kind, this.animated);
        BrowserFragment.applyState(this.fragment3, this.state);
        BrowserFragment.stopSwitching(this.fragment3);
    }

    @Override
    public final void cancel(boolean force) {
        super.cancel(force);
        removePreDrawListener();
        if (force) {
            BrowserFragment.hidePage(this.state2.page);
            BrowserFragment.showBackendFor(this.fragment3.currentState.backend, this.fragment3.currentState.kind);
        }
    }

    /**
     * After the first call preDrawListener is null, so later calls do nothing; the observer is
     * touched only while still alive.
     */
    final void removePreDrawListener() {
        if (this.preDrawListener != null) {
            if (this.observer.isAlive()) {
                this.observer.removeOnPreDrawListener(this.preDrawListener);
            }
            this.preDrawListener = null;
        }
    }
}
