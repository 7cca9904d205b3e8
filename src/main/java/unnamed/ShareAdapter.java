/*
 * RecyclerView adapter that shows one row per ShareTarget2, with its icon and label, and reports
 * row clicks to listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.R;

import java.util.List;
import android.support.v7.widget.RecyclerView;

public final class ShareAdapter extends RecyclerView.Adapter {

    public ShareTargetListener listener;
    /**
     * Stored by reference, so getItemCount and binding read the caller's list directly.
     */
    private List<ShareTarget2> items;

    public ShareAdapter(List<ShareTarget2> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareViewHolder viewHolder = (ShareViewHolder)holder;
        ShareTarget2 target = items.get(position);
        viewHolder.thumbnail.setImageResource(target.iconResId);
        viewHolder.label.setText(target.label);
        // A new listener on each bind captures this row's target; listener is read at click time,
        // so one set after binding still receives clicks.
        viewHolder.itemView.setOnClickListener(new ShareItemClickListener(this, target));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.social_share_item, viewGroup, false);
        return new ShareViewHolder(this, view);
    }
}
