/*
 * Recycler view set up with a three-column grid layout and a fixed size.
 */
package com.opera.ad.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class GridRecyclerView extends RecyclerView {

  private GridAdapter adapter;
  private GridLayoutManager layoutManager;

  public GridRecyclerView(Context context) {
    this(context, null);
  }

  public GridRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Three spans per row.
    layoutManager = new GridLayoutManager(context, 3);
    setLayoutManager(layoutManager);
    // The adapter is created but not attached with setAdapter in this constructor.
    adapter = new GridAdapter(context);
    setHasFixedSize(true);
    // Skips this view's own drawing; its children still draw.
    setWillNotDraw(true);
  }
}
