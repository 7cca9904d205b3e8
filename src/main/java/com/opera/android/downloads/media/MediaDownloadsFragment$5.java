/*
 * Runnable that openDownload attaches to a new download, or runs at once if addCallback refuses
 * it. It resolves the file name again from the page URL and from the download's own URL and MIME
 * type. If that name differs from the one chosen at creation, the download gets a file of the new
 * name in the same folder. Unless the choice was HIDE, it then passes the download to
 * startOrAskDownload.
 */
package com.opera.android.downloads.media;

import android.content.Context;

import unnamed.Download;
import unnamed.DownloadChoice;
import unnamed.DownloadFileUtils;
import unnamed.ResourceUri;

final class MediaDownloadsFragment$5 implements Runnable {
    final Context context;
    final Download download;
    final DownloadChoice mode;
    final boolean hidden;
    final String sourceUrl;
    final String fileName;
    final MediaDownloadsFragment fragment;

    MediaDownloadsFragment$5(MediaDownloadsFragment fragment, String url, Download newName, String fd, boolean downloadChoice, Context fileNameOffset, DownloadChoice des) {
        this.fragment = fragment;
        this.sourceUrl = url;
        this.download = newName;
        this.fileName = fd;
        this.hidden = downloadChoice;
        this.context = fileNameOffset;
        this.mode = des;
    }

    @Override
    public final void run() {
        String newName = DownloadFileUtils.resolveFileName(this.sourceUrl, this.download.getDownloadUrl(), this.download.getMimeType(), false);
        // The two names differ when the download's URL or MIME type does not match the item's
        // media URL and MIME type that were used at creation.
        if (!newName.equals(this.fileName)) {
            ResourceUri fd = DownloadFileUtils.getUniqueFile(this.download.file.getParentFile(), newName);
            this.download.setFile(fd);
        }
        // hidden is true only for DownloadChoice.HIDE, so such downloads are added and possibly
        // renamed but not started here.
        if (!this.hidden) {
            MediaDownloadsFragment.startOrAskDownload(this.fragment, this.context, this.download, this.mode);
        }
    }
}
