package unnamed;

/**
 * Receives migrated pages as scope, url and raw bytes.
 */
public interface PageSink extends MigrationInput {
    void onPage(Scope4 scope, String url, byte[] data);
}
