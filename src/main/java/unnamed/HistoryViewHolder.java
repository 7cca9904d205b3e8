package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's subviews, stores itself as the view's plain tag, and records the adapter
 * generation it was built for.
 */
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
        timeView = (TextView)view.findViewById(2131886822);
        titleView = (TextView)view.findViewById(2131886823);
        subtitleView = (TextView)view.findViewById(2131886825);
        iconView = (ImageView)view.findViewById(2131886824);
        generation = historyadapter.generation;
    }
}
