/*
 * Migration step that reads the single record stored under one URL and hands its bytes to a
 * PageSink. A read IOException yields FAILURE, and the sink is not called in that case.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

public final class PageLoader2 implements MigrationStep {
    private PageSink sink;
    private final DataFileStore source;
    private final String url;

    public PageLoader2(DataFileStore source, String url) {
        this.source = source;
        this.url = url;
    }

    private int loadPage(Context context, PageSink sink) {
        this.sink = sink;
        try {
            this.sink.onPage(this.source, this.url, new RecordStoreReader(this.source).readBytes(context, this.url));
            return MigrationResult.SUCCESS;
        } catch (IOException e) {
            return MigrationResult.FAILURE;
        } finally {
            this.sink = null;
        }
    }

    @Override
    public final int run(Context context, MigrationInput input) {
        // The input must be a PageSink, or the cast fails.
        return loadPage(context, (PageSink) input);
    }
}
