/*
 * Receives migrated pages as raw bytes, with their source store and URL.
 */
package unnamed;

public interface PageSink extends MigrationInput {
    void onPage(DataFileStore scope, String url, byte[] data);
}
