/*
 * Caches the four child views of an entry layout and tags itself onto the view. It records the
 * adapter's time format generation, so getView rebuilds holders made before a format change.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class HistoryViewHolder
{
    public final TextView timeView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final int generation;

    public HistoryViewHolder(View view, HistoryAdapter historyadapter)
    {
        view.setTag(this);
        timeView = (TextView)view.findViewById(R.id.history_entry_time);
        titleView = (TextView)view.findViewById(R.id.history_entry_title);
        subtitleView = (TextView)view.findViewById(R.id.history_entry_subtitle);
        iconView = (ImageView)view.findViewById(R.id.history_entry_icon);
        generation = historyadapter.generation;
    }
}
