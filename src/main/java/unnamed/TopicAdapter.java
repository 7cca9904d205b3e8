/*
 * Binds the topic picker's list, one row per topic pair whose first value is the label and whose
 * second is the Language. Each row shows that language's country flag beside the label. A row is
 * marked selected when it matches the sheet's selection, and only then shows its secondary action.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.StylingTextView;
import android.support.v7.widget.RecyclerView;

final class TopicAdapter extends RecyclerView.Adapter<TopicViewHolder> {
    final TopicPickerSheet owner;

    TopicAdapter(TopicPickerSheet owner) {
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        return owner.topics.size();
    }

    @Override
    public final void onBindViewHolder(TopicViewHolder holder, int position) {
        ValuePair<String, Language> topic = owner.topics.get(position);
        TopicViewHolder viewHolder = holder;

        // Stored on the holder so its click and expand handling know which language this row
        // holds.
        viewHolder.topic = topic.second;
        StylingTextView text1 = viewHolder.title;
        text1.setText(topic.first);
        Drawable cache = FlagLoader.loadCountryFlag(text1.getContext(), viewHolder.topic.country);
        text1.setCompoundDrawables2(cache, null, true);

        holder.itemView.setSelected(TopicPickerSheet.isSelectedTopic(owner, viewHolder.topic));
        viewHolder.secondaryAction.setVisibility(TopicPickerSheet.isSelectedTopic(owner, viewHolder.topic)
                ? View.VISIBLE : View.GONE);
        // Bind always starts with the primary action hidden; setExpanded shows it later for the
        // selected row.
        viewHolder.primaryAction.setVisibility(View.GONE);
    }

    @Override
    public final TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View container = LayoutInflater.from(owner.getContext())
                .inflate(R.layout.topic_item, parent, false);

        // Each new holder registers itself as a callback on the sheet in its constructor.
        return new TopicViewHolder(owner, container);
    }
}
