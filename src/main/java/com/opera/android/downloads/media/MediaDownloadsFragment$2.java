/*
 * Listener handed to the dimmer in onCreateView and removed in onDestroyView; its onDimmed
 * callback closes the owning fragment.
 */
package com.opera.android.downloads.media;

import com.opera.android.Dimmer;

import unnamed.DimmerListener;

final class MediaDownloadsFragment$2 implements DimmerListener {
    final MediaDownloadsFragment fragment;

    MediaDownloadsFragment$2(MediaDownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDimmed(Dimmer dimmer) {
        this.fragment.close();
    }
}
