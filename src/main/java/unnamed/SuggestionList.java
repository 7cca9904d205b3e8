package unnamed;

import com.opera.android.autocomplete.Suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The suggestions shown under the omnibar now; a listener is told when they change. */
public final class SuggestionList {
    public interface Listener {
        void onSuggestionsChanged(List<Suggestion> suggestions);
    }

    private final List<Suggestion> items = new ArrayList<>();
    private Listener listener;

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final List<Suggestion> getItems() {
        return Collections.unmodifiableList(items);
    }

    public final void clear() {
        if (!items.isEmpty()) {
            items.clear();
            notifyChanged();
        }
    }

    public final void update(List<? extends Suggestion> suggestions) {
        items.clear();
        if (suggestions != null) {
            items.addAll(suggestions);
        }
        notifyChanged();
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onSuggestionsChanged(getItems());
        }
    }
}
