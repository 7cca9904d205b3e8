/*
 * Cancel listener of the same choice dialog: backing out sends CANCEL to the callback and posts a
 * SizedDownloadEntry with the RUNNING tier and the count, matching what the button listener
 * reports for the buttons.
 */
package com.opera.android.downloads.media;

import android.content.DialogInterface;

import unnamed.ValueConsumer;
import unnamed.EventBus;
import unnamed.ItemAction;
import unnamed.SizedDownloadEntry;
import unnamed.Tier;

final class MediaDownloadsFragment$8 implements DialogInterface.OnCancelListener {
    final MediaDownloadsFragment fragment;
    final ValueConsumer<ItemAction> callback;
    final long count;

    MediaDownloadsFragment$8(MediaDownloadsFragment fragment, ValueConsumer<ItemAction> callback, long j) {
        this.fragment = fragment;
        this.callback = callback;
        this.count = j;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.callback.accept(ItemAction.CANCEL);
        EventBus.post(new SizedDownloadEntry(fragment.getBrowserType(), Tier.RUNNING, this.count));
    }
}
