/*
 * RecyclerView adapter that routes holder creation and binding to the createHolder and bindHolder
 * hooks. As written, it creates no holders and reports zero items.
 */
package com.opera.ad.view;

import android.content.Context;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;


class GridAdapter extends RecyclerView.Adapter<GridViewHolder> {

  private Context context;

  public GridAdapter(Context context) {
    this.context = context;
  }

  @Override
  public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  /**
   * Returns null by default; it is reached only when getItemCount is positive, which the default
   * of zero prevents.
   */
  public GridViewHolder createHolder(ViewGroup parent, int viewType) {
    return null;
  }

  @Override
  public void onBindViewHolder(GridViewHolder holder, int position) {
    bindHolder(holder, position);
  }

  public void bindHolder(GridViewHolder holder, int position) {

  }

  @Override
  public int getItemCount() {
    return 0;
  }
}
