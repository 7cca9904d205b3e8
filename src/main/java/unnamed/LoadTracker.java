package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the loads of the compressed pages of the browser fragment: the pages that have form
 * input that would be lost (pending), the url and kind of the last load that started, and the url
 * whose load error was already shown, so the same error is not shown twice in a row.
 */
public final class LoadTracker {
    /** Pages with form input in progress, in the order they reported it. */
    public final List<PageView> pending = new ArrayList<PageView>();
    private String lastUrl;
    private boolean lastWasFile;
    private String reportedErrorUrl;

    /** A page reports whether it has form input in progress. */
    final void track(PageView page, boolean formInputActive) {
        if (formInputActive) {
            if (!pending.contains(page)) {
                pending.add(page);
            }
        } else {
            pending.remove(page);
        }
    }

    /** The same while the page loads; the progress (0 to 100) changes nothing here. */
    final void track(PageView page, boolean formInputActive, int progress) {
        track(page, formInputActive);
    }

    /**
     * A load of the page failed: true when the error of this url was already shown (the caller
     * then shows nothing), false when the caller must show it.
     */
    final boolean tryHandle(PageView page, String url) {
        if (url != null && url.equals(reportedErrorUrl)) {
            return true;
        }
        reportedErrorUrl = url;
        return false;
    }

    /** A load started; a local file load opens at once. A new load clears the shown error. */
    final void onUrlLoad(String url, boolean isFile) {
        lastUrl = url;
        lastWasFile = isFile;
        if (url == null || !url.equals(reportedErrorUrl)) {
            reportedErrorUrl = null;
        }
    }

    /** The page reloads: its error may be shown again. */
    final void reset() {
        reportedErrorUrl = null;
    }

    /** The url of the last load that started, or null. */
    public final String getLastUrl() {
        return lastUrl;
    }

    public final boolean isLastLoadFile() {
        return lastWasFile;
    }
}
