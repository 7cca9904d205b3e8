/*
 * Migration step that reads every record from a DataFileStore and passes each one, with its scope
 * and URL, to a PageSink. The sink is held only while run executes, and an IOException makes the
 * step return FAILURE.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

public final class PageImporter implements RecordCallback, MigrationStep {
    private PageSink sink;
    private final DataFileStore source;

    public PageImporter(DataFileStore source) {
        this.source = source;
    }

    private int importPages(Context context, PageSink sink) {
        this.sink = sink;
        try {
            new RecordStoreReader(this.source).readAllRecords(context, this);
            return MigrationResult.SUCCESS;
        } catch (IOException e) {
            return MigrationResult.FAILURE;
        } finally {
            this.sink = null;
        }
    }

    @Override
    public final int run(Context context, MigrationInput input) {
        // The input must be a PageSink.
        return importPages(context, (PageSink) input);
    }

    @Override
    public final void onRecord(DataFileStore scope, String url, byte[] data) {
        this.sink.onPage(scope, url, data);
    }
}
