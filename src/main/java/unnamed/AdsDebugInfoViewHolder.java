/*
 * Holds the label and value text views of one debug row, found once so that binding does not
 * search the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

final class AdsDebugInfoViewHolder extends RecyclerView.ViewHolder {
  public final TextView labelView;
  public final TextView valueView;

  public AdsDebugInfoViewHolder(View view) {
    super(view);
    this.labelView = (TextView) view.findViewById(R.id.ads_debug_row_label);
    this.valueView = (TextView) view.findViewById(R.id.ads_debug_row_value);
  }
}
