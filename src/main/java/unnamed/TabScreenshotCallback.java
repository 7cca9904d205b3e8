package unnamed;

/**
 * Receives a screenshot that a tab asked for: the tab's capture is over, a captured picture
 * becomes the tab's thumbnail, and then the one who asked gets it too (if anyone did).
 */
final class TabScreenshotCallback implements ResultListener2 {
    private final TabImpl tab;
    private final ResultListener2 callback;

    TabScreenshotCallback(TabImpl tab, ResultListener2 callback) {
        this.tab = tab;
        this.callback = callback;
    }

    @Override
    public final void onResult(BitmapResource bitmap) {
        tab.captureInProgress = false;
        if (bitmap != null && tab.navigationHost != null) {
            tab.onScreenshotCaptured(bitmap);
        }
        if (callback != null) {
            callback.onResult(bitmap);
        }
    }
}
