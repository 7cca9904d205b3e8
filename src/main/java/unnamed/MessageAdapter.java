/*
 * Backs a RecyclerView with a list of comment messages in which a null entry stands for a loading
 * row. Null entries get view type 1 and a plain MessageViewHolder. Real messages get type 0 and a
 * MessageHolder that renders them. The listener given at construction is handed to each holder
 * bound to a real message. items is package-visible so other code can fill it. removeLoadingItem
 * drops a trailing loading row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import android.support.v7.widget.RecyclerView;

final class MessageAdapter extends RecyclerView.Adapter {
    final List<CommentMessage> items = new ArrayList();
    private MessageClickListener listener;

    public MessageAdapter(MessageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only a null in the last slot is removed, and a null elsewhere stays. An empty list is left
     * unchanged.
     */
    final void removeLoadingItem() {
        if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A null entry maps to 1 and anything else maps to 0. These are the only two values
        // onCreateViewHolder accepts.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder holder1 = (MessageViewHolder) holder;
        CommentMessage message = items.get(position);
        // Loading rows are neither bound nor given the listener.
        if (message != null) {
            holder1.bind(message);
            holder1.listener = listener;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_popup_new_video, parent, false);
            holder = new MessageHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_theme, parent, false);
            holder = new MessageViewHolder(view);
        } else {
            throw new IllegalArgumentException("Unknown viewType in MessageAdapter: " + viewType);
        }
        return holder;
    }
}
