/*
 * Suggestion adapter whose items are round icon views built in code rather than inflated from a
 * layout; binding and item storage come from SuggestionAdapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.opera.android.custom_views.CircleImageView;

final class IconSuggestionAdapter extends SuggestionAdapter {
    public IconSuggestionAdapter(Context context, SuggestionClickListener listener) {
        super(context, listener);
    }

    @Override
    public final SuggestionHolder2 createHolder(ViewGroup parent) {
        // The parent is not used. Each item is a new CircleImageView, which IconSuggestionHolder
        // casts its item view to.
        SuggestionHolder2 holder = new IconSuggestionHolder(new CircleImageView(this.context));
        // A null listener is never passed on, so the holder keeps its own listener field unset.
        if (this.listener != null) {
            holder.setListener(this.listener);
        }
        return holder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }
}
