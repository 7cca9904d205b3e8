/*
 * End action of the swipe handler's fling-out animation: once the view has slid off, it closes the
 * fragment.
 */
package com.opera.android.downloads.media;

final class MediaDownloadsFragment$3$1 implements Runnable {
    final MediaDownloadsFragment$3 owner;

    MediaDownloadsFragment$3$1(MediaDownloadsFragment$3 msg) {
        this.owner = msg;
    }

    @Override
    public final void run() {
        this.owner.fragment.close();
    }
}
