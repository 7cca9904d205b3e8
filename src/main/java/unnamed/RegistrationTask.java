/*
 * Migration step that adds each stored search engine to the SearchEngineManager and always reports
 * success.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class RegistrationTask implements MigrationStep<MigrationInput> {
    @Override
    public final int run(Context context, MigrationInput input) {
        List<StoredSearchEngine> engines = SearchEngineStore.loadSearchEngines(context);
        // A null list means there is nothing to register; the step still succeeds.
        if (engines != null) {
            for (StoredSearchEngine se : engines) {
                SearchEngineManager.getInstance().addEngine(se.name, se.url, se.iconUrl);
            }
        }
        return MigrationResult.SUCCESS;
    }
}
