/*
 * Native ad view whose content is a three-column grid recycler view that fills this view.
 */
package com.opera.ad.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A grid native ad view.
 */
public class GridAdView extends NativeAdView {

  private GridRecyclerView recyclerView;

  public GridAdView(Context context) {
    super(context);
  }

  /**
   * Called from the NativeAdView constructor, before this subclass's constructor body runs; it
   * adds the grid and keeps a reference to it.
   */
  @Override
  public View getContentView() {
    recyclerView = new GridRecyclerView(mContext);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT);
    addView(recyclerView, lp);
    return recyclerView;
  }

  /**
   * Returning false makes the base class report the impression itself, one second after the
   * container becomes visible.
   */
  @Override
  public boolean handleImpression() {
    return false;
  }

  @Override
  public void unregisterForContainer() {

  }

}
