/*
 * Hosts a HistoryAdapterView as its first child and draws vertical scrollbars on the child's
 * behalf. The scroll extent, offset and range come from the child's viewport height, scroll
 * position and full height. This layout registers itself as the child's scrollObserver once
 * inflation finishes. suppressScrollBars makes every awaken call return false without showing
 * them.
 */
package com.opera.android.history;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.ScrollObserver;

public class HistoryFrameLayout extends FrameLayout implements ScrollObserver {
  private HistoryAdapterView adapterView;
  public boolean suppressScrollBars;

  public HistoryFrameLayout(Context context) {
    super(context);
    // A ViewGroup skips its own drawing by default, which would also skip the scrollbars, so every
    // constructor turns drawing on.
    setWillNotDraw(false);
  }

  public HistoryFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
  }

  public HistoryFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setWillNotDraw(false);
  }

  @TargetApi(21)
  public HistoryFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setWillNotDraw(false);
  }

  /**
   * <p>Shows the scrollbars, unless they're suppressed.
   */
  @Override
  public final void wakeScrollBars() {
    awakenScrollBars();
  }

  @Override
  protected boolean awakenScrollBars() {
    // When suppressed, the call short-circuits and super never awakens the scrollbars.
    return !suppressScrollBars && super.awakenScrollBars();
  }

  @Override
  protected boolean awakenScrollBars(int startDelay) {
    return !suppressScrollBars && super.awakenScrollBars(startDelay);
  }

  @Override
  protected boolean awakenScrollBars(int startDelay, boolean invalidate) {
    return !suppressScrollBars && super.awakenScrollBars(startDelay, invalidate);
  }

  @Override
  protected int computeVerticalScrollExtent() {
    return adapterView.viewportHeight;
  }

  @Override
  protected int computeVerticalScrollOffset() {
    return adapterView.getScrollY();
  }

  @Override
  protected int computeVerticalScrollRange() {
    return adapterView.getHeight();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The first child must be a HistoryAdapterView; the compute methods read adapterView, so they
    // depend on this having run.
    adapterView = ((HistoryAdapterView) getChildAt(0));
    adapterView.scrollObserver = this;
  }
}
