/*
 * Row holder for ShareAdapter; it looks up the icon and title views once, when created, so binding
 * only sets their content.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.android.R;
import android.support.v7.widget.RecyclerView;

final class ShareViewHolder extends RecyclerView.ViewHolder {
    ImageView thumbnail;
    TextView label;
    final ShareAdapter adapter;

    public ShareViewHolder(ShareAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        thumbnail = (ImageView)view.findViewById(R.id.share_item_thumb);
        label = (TextView)view.findViewById(R.id.share_item_title);
    }
}
