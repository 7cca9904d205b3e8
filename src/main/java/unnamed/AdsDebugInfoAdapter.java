/*
 * Shows a list of label and value pairs, one ads_debug_row per pair, through
 * AdsDebugInfoViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import android.support.v7.widget.RecyclerView;

final class AdsDebugInfoAdapter extends RecyclerView.Adapter {
  private final LayoutInflater inflater;
  private List<ValuePair<String, String>> items;

  AdsDebugInfoAdapter(Context context, List<ValuePair<String, String>> items) {
    this.inflater = LayoutInflater.from(context);
    this.items = items;
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    AdsDebugInfoViewHolder viewHolder = (AdsDebugInfoViewHolder) holder;
    // Appends a colon to the label; a null value, such as a missing download time, leaves the
    // value text empty.
    viewHolder.labelView.setText(this.items.get(position).first + ":");
    viewHolder.valueView.setText(this.items.get(position).second);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Not attached to the parent here, because RecyclerView attaches row views itself.
    View view = this.inflater.inflate(R.layout.ads_debug_row, parent, false);
    return new AdsDebugInfoViewHolder(view);
  }
}
