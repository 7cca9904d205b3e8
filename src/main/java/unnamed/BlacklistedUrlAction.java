/*
 * Hands a URL and an allow action to the blacklisted-URL sheet once that sheet is created.
 * Dismissing the sheet does nothing here.
 */
package unnamed;

import com.opera.android.browser.dialog.BlacklistedUrlSheet;

public final class BlacklistedUrlAction implements SheetCallbacks {
    private final String url;
    private final Runnable onAllow;

    public BlacklistedUrlAction(String url, Runnable onAllow) {
        this.url = url;
        this.onAllow = onAllow;
    }

    @Override
    public final void onSheetCreated(BaseBottomSheet sheet) {
        // The cast assumes the created sheet is a BlacklistedUrlSheet.
        BlacklistedUrlSheet.bindArgs((BlacklistedUrlSheet) sheet, url, onAllow);
    }

    @Override
    public final void onDismiss() {
    }
}
