/*
 * View holder for GridAdapter; its constructor passes a null item view.
 */
package com.opera.ad.view;

import android.support.v7.widget.RecyclerView;


class GridViewHolder extends RecyclerView.ViewHolder {

  protected GridViewHolder() {
    super(null);
  }
}
