/*
 * Event bus subscriber that acts on a DownloadManager. Delete, pause, finish and resume events
 * save the task to history, and most of them also refresh the notifications. Finished and changed
 * downloads can trigger a media scan, and resumable ones are restarted in the queue. The manager's
 * startup sequence runs once both OBML and Webview have sent a SourceReadyEvent. It ends by
 * setting started, which lets runWhenReady run tasks directly, and then runs the queued tasks and
 * listens for connectivity changes.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DownloadEventHandler {

    private DownloadEventHandler(DownloadManager downloadManager2) {
        this.manager = downloadManager2;
        // Holds the engines that have not yet reported ready; an empty set starts the manager.
        this.supportedSources = new HashSet(2);
        this.supportedSources.add(EngineType.OBML);
        this.supportedSources.add(EngineType.Webview);
    }

    public DownloadEventHandler(DownloadManager downloadManager2, byte b) {
        this(downloadManager2);
    }

    final DownloadManager manager;
    private final Set<EngineType> supportedSources;

    @Subscribe
    public final void onDownloadDeleted(BasicDownloadTask basicDownloadTask) {
        this.manager.history.saveTask(basicDownloadTask.download);
        DownloadManager downloadManager2 = this.manager;
        String groupId = basicDownloadTask.download.getGroupId();
        // TextUtils.isEmpty is true for null as well, so downloads without a group skip the
        // pruning.
        if (!TextUtils.isEmpty(groupId)) {
            Iterator<Download> it = downloadManager2.downloads.iterator();
            while (it.hasNext()) {
                Download next = it.next();
                // Prunes every listed download in the same group that shouldRedownload, which can
                // include the deleted one. Going through the iterator's remove avoids a
                // ConcurrentModificationException on the manager's list.
                if (DownloadFileUtils.shouldRedownload(next) && groupId.equals(next.getGroupId())) {
                    it.remove();
                }
            }
        }
        this.manager.updateNotifications();
    }

    @Subscribe
    public final void onDownloadPaused(DownloadEvent2 downloadEvent2) {
        this.manager.history.saveTask(downloadEvent2.download);
    }

    @Subscribe
    public final void onDownloadFinished(DownloadFinishedEvent downloadFinishedEvent) {
        this.manager.history.saveTask(downloadFinishedEvent.download);
        this.manager.updateNotifications();
        // The scan needs both a COMPLETED status and a download that is still attached to the
        // manager.
        if (downloadFinishedEvent.status == TaskState.COMPLETED && downloadFinishedEvent.download.attached) {
            this.manager.scanFile(downloadFinishedEvent.download);
        }
    }

    @Subscribe
    public final void onDownloadScanRequested(DownloadChangedEvent indexedComponent) {
        // Only the first change mode asks for a scan.
        if (indexedComponent.mode == DownloadChangeMode.first) {
            this.manager.scanFile(indexedComponent.download);
        }
    }

    @Subscribe
    public final void onDownloadResumed(DownloadResumedEvent downloadResumedEvent) {
        this.manager.history.saveTask(downloadResumedEvent.download);
        this.manager.updateNotifications();
        if (downloadResumedEvent.download.isResumable()) {
            // The current connectivity state goes with the request, so the queue decides whether
            // the network allows the download to start.
            this.manager.queue.startIfAllowed(downloadResumedEvent.download, AppContext.getConnectivity().getState(), true);
        }
    }

    @Subscribe
    public final void onSourceReady(SourceReadyEvent sourceReadyEvent) {
        this.supportedSources.remove(sourceReadyEvent.engine);
        if (this.supportedSources.isEmpty()) {
            DownloadManager downloadManager2 = this.manager;
            UiThreads.init();
            downloadManager2.ready = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Context appContext = AppContext.getAppContext();
                // Inaccessible downloads are gathered first because stopDownload removes from the
                // same list being walked.
                List<Download> inaccessible = new ArrayList<>();
                for (Download download : downloadManager2.downloads) {
                    Uri uri = download.file.getUri();
                    // Document URIs the app no longer has read/write permission for
                    if (DocumentsContract.isDocumentUri(appContext, uri) && appContext.checkCallingOrSelfUriPermission(uri, 3) != 0) {
                        inaccessible.add(download);
                    }
                }
                for (Download download2 : inaccessible) {
                    downloadManager2.stopDownload(download2);
                }
            }
            // The comparator sorts by ascending start time, so the oldest download comes first.
            Collections.sort(downloadManager2.downloads, new DownloadStartTimeComparator((byte) 0));
            downloadManager2.updateStorage();
            downloadManager2.updateNotifications();
            downloadManager2.cleaner.cleanUp();
            // Set before the pending tasks run, so a task that calls runWhenReady runs at once
            // instead of adding to the list being iterated.
            downloadManager2.started = true;
            for (Runnable runnable : downloadManager2.pendingTasks) {
                runnable.run();
            }
            // Cleared after the loop so each task runs only once.
            downloadManager2.pendingTasks.clear();
            AppContext.getConnectivity().addListener(downloadManager2.networkListener);
        }
    }
}
