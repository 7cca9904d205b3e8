/*
 * RecyclerView adapter over a list of language suggestions. It creates holders through the
 * overridable createHolder and binds each one to the item at its position. The base version
 * inflates a text item. Subclasses such as IconSuggestionAdapter swap in other views, and the
 * click listener is handed to every holder created.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    private final List<LanguageOption> items = new ArrayList<>();
    protected SuggestionClickListener listener;

    public SuggestionAdapter(Context context, SuggestionClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public SuggestionHolder2 createHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_suggestion_item, parent, false);
        SuggestionHolder2 holder = new TextSuggestionHolder(view);
        if (listener != null) {
            holder.setListener(listener);
        }
        return holder;
    }

    /**
     * The given collection is copied into the adapter's own list, so later changes to it are not
     * seen. Every replacement redraws all rows.
     */
    public final void setItems(Collection<LanguageOption> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holders must come from createHolder, because each holder is cast to SuggestionHolder2 before
     * binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SuggestionHolder2) holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }
}
