/*
 * On the positive button, reissues the page's last navigation from the load mode, user flag, url,
 * original url, window data, post data and flags kept by the PageView; other buttons do nothing.
 */
package unnamed;

final class PageRetryDialogListener implements DialogResultListener {

    final PageView owner;

    PageRetryDialogListener(PageView owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int buttonId) {
        if (buttonId != android.content.DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        // A missing delegate is reported to the crash reporter instead of navigating.
        if (owner.delegate == null) {
            CrashReporter.report(new ReportException("Null delegate"));
            return;
        }
        PageView.reissueNavigation(
                owner,
                owner.loadMode,
                owner.isUserInitiated,
                owner.currentUrl,
                owner.currentOriginalUrl,
                owner.currentWindowData,
                owner.currentPostData,
                owner.currentFlags);
    }
}
