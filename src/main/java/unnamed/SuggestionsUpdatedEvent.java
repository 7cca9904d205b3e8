package unnamed;

import com.opera.android.autocomplete.Suggestion;

import java.util.List;

/** Posted when new suggestions for the omnibar's text arrive; refreshLayout asks for the bar's layout again. */
public final class SuggestionsUpdatedEvent {
    public final List<? extends Suggestion> suggestions;
    public final boolean refreshLayout;

    public SuggestionsUpdatedEvent(List<? extends Suggestion> suggestions, boolean refreshLayout) {
        this.suggestions = suggestions;
        this.refreshLayout = refreshLayout;
    }
}
