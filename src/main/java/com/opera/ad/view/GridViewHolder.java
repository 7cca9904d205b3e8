package com.opera.ad.view;

import unnamed.BaseViewHolder;

class GridViewHolder extends BaseViewHolder {

  /**
   * Passes a null item view to the base holder.
   */
  protected GridViewHolder() {
    super(null);
  }
}
