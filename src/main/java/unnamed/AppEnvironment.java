package unnamed;

import android.content.Context;

import java.util.EnumMap;

/**
 * The application's context together with the migration steps that move the data of an earlier
 * version of the app. A step is known only once it is registered for its kind of data; resolve
 * gives null for a kind that has none, which callers take as nothing to migrate.
 */
public class AppEnvironment {
    public final Context context;
    private final EnumMap<DataType, MigrationStep<?>> steps = new EnumMap<>(DataType.class);

    public AppEnvironment(Context context) {
        this.context = context;
    }

    public synchronized void register(DataType type, MigrationStep<?> step) {
        steps.put(type, step);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends MigrationInput> MigrationStep<T> resolve(DataType type) {
        return (MigrationStep<T>) steps.get(type);
    }
}
