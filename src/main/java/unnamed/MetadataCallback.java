/*
 * Handles a value delivered to an Android ValueCallback. On any non-null value it writes the
 * metadata file for basePath, asks the tab model to open a tab for the same path and lines, and
 * then runs the archive migration check, in that order. A null value does nothing.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class MetadataCallback implements ValueCallback {
    final MetadataWriter owner;
    final String basePath;
    final String secondLine;
    final String firstLine;
    final String extra;

    public MetadataCallback(MetadataWriter writer, String basePath, String secondLine, String firstLine, String
            extra) {
        super();
        this.owner = writer;
        this.basePath = basePath;
        this.secondLine = secondLine;
        this.firstLine = firstLine;
        this.extra = extra;
    }

    @Override
    public final void onReceiveValue(Object value) {
        if(((String)value) != null) {
            MetadataWriter.writeMetadataFile(this.basePath, this.secondLine, this.firstLine);
            TabModel.getInstance().tryOpenTab(this.basePath, this.secondLine, this.firstLine);
            ArchiveMigration.scheduleMigrationIfNeeded();
        }
    }
}
