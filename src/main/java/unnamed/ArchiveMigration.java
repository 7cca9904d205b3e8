/*
 * Schedules the archive migration worker only when it is needed. If the tab model is flagged
 * dirty, the current group is scanned for a saved page whose path counts as an archive name, and
 * one such page is enough to schedule the worker. A null group or no match schedules nothing.
 */
package unnamed;

import com.opera.android.browser.webview.webviewarchive.CompressedArchiveProvider;
import com.opera.android.browser.webview.webviewarchive.MigrationWorker;

import java.util.Iterator;

public final class ArchiveMigration {
    static void scheduleMigrationIfNeeded() {
        boolean state = false;

        if (TabModel.getInstance().dirty) {
            FavoriteFolder folder = TabModel.getInstance().getCurrentGroup();

            if (folder != null) {
                Iterator<FavoriteNode> iterator = folder.iterator();
                while (iterator.hasNext()) {
                    FavoriteNode node = iterator.next();
                    if (node instanceof SavedPageSource
                            && CompressedArchiveProvider.isArchiveName(((SavedPageSource)
                            node).getPath())) {
                        state = true;
                        break;
                    }
                }
            }
        }

        if (state) {
            MigrationWorker.schedule();
        }
    }
}
