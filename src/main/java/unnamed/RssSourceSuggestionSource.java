package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The news editions that the user can choose, as the language pickers read them: each edition of
 * the news settings' suggestions as a source key with the resources that name it, and the chosen
 * edition as the default key. When the suggestions change, the pickers are reset and read again.
 */
public final class RssSourceSuggestionSource extends ObservableSource<RssSourceSuggestions> {
    private final ObservableSource<Suggestions> suggestions;

    public RssSourceSuggestionSource(ObservableSource<Suggestions> suggestions, ConnectivityMonitor monitor) {
        super(monitor);
        this.suggestions = suggestions;
    }

    /** Hands the observer the editions once they are known (at once if they are). */
    public final void post(ValueObserver<RssSourceSuggestions> observer) {
        observe(observer);
    }

    static RssSourceSuggestions convert(Suggestions value) {
        if (value == null) {
            return null;
        }
        Map<RssSourceKey, RssSourceLabels> labels = new HashMap<>();
        for (Map.Entry<Language, LocaleResources> entry : value.resources.entrySet()) {
            Language language = entry.getKey();
            LocaleResources resources = entry.getValue();
            // The editions have no short names; the pickers then show the language name.
            labels.put(new RssSourceKey(language.country, language.language),
                    new RssSourceLabels(resources.countryResource, resources.languageResource, 0));
        }
        // The chosen edition, or the fallback when none is chosen or it is not offered.
        Language chosen = value.language;
        if (chosen == null || !value.resources.containsKey(chosen)) {
            chosen = value.fallback;
        }
        RssSourceKey defaultKey = chosen == null ? null : new RssSourceKey(chosen.country, chosen.language);
        return new RssSourceSuggestions(labels, defaultKey);
    }

    @Override
    public final Disposable subscribe(final ValueListener2<RssSourceSuggestions> listener) {
        final ValueObserver<Suggestions> observer = new ValueObserver<Suggestions>() {
            @Override
            public void onReset() {
                deactivate();
            }

            @Override
            public void onValueChanged(Suggestions value) {
                listener.onValue(convert(value));
            }
        };
        suggestions.observe(observer);
        return new Disposable() {
            @Override
            public void dispose() {
                suggestions.removeListener(observer);
            }
        };
    }
}
