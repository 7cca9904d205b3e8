/*
 * After removing any http prefix, walks the domain manager's map from the text onward and turns
 * each key that starts with the text into a TYPED suggestion scored 1500.
 */
package unnamed;

import com.opera.android.autocomplete.Suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Suggests known domains that start with the entered text.
 */
public final class TypedUrlSuggestionProvider
implements SuggestionProvider
{
    /**
     * {@inheritDoc}
     */
    @Override
    public final void query(String text, boolean clicked, SuggestionResultCallback callback)
    {
        text = UrlUtils.removeHttpPrefix(text);
        if (!text.isEmpty())
        {
            DomainManager manager = DomainManager.getInstance();
            List<DomainEntry> entries = new ArrayList<>();
            // tailMap starts at the first key not less than the text, and keys sharing that prefix
            // follow one another in key order, so the loop stops at the first key that does not
            // start with the text. For example, "exa" takes "example.com" and stops at "exb.com".
            for (Map.Entry<String, DomainEntry> entry : manager.domains.get().tailMap(text).entrySet())
            {
                if (entry.getKey().length() < text.length() || !entry.getKey().startsWith(text))
                    break;
                entries.add(entry.getValue());
            }
            List<Suggestion> suggestions = new ArrayList<>(entries.size());
            for (DomainEntry entry : entries)
                suggestions.add(new Suggestion(SuggestionType.TYPED, entry.domainName, "http://" + entry.domainName, 1500));
            callback.onResults(suggestions);
        }
        else
            callback.onResults(Collections.emptyList());
    }
}
