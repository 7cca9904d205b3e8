/*
 * Result of scanning the provider: whether the database was copied, and the saved-page URIs to
 * move.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

final class MigrationPlan {
    public final boolean hasDatabase;
    public final List<Uri> uris;

    public MigrationPlan(boolean hasDatabase, List<Uri> uris) {
        this.hasDatabase = hasDatabase;
        this.uris = uris;
    }
}
