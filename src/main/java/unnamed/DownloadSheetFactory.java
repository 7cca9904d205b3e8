/*
 * Holds download sheets built from the sheet_holder_download layout and hands each fragment
 * creation to DownloadSheetFragment.newInstance.
 */
package unnamed;

/**
 * Factory for download sheets.
 */
public final class DownloadSheetFactory extends SheetHolder {
    public DownloadSheetFactory(SheetCallbacks callbacks) {
        super(R.layout.sheet_holder_download, callbacks);
    }

    @Override
    public final SheetFragment createFragment(final int layoutId,
            SheetCallbacks callbacks, final CloseListener listener) {
        // The layout id, callbacks and close listener are passed through unchanged.
        return DownloadSheetFragment.newInstance(layoutId, callbacks, listener);
    }
}
