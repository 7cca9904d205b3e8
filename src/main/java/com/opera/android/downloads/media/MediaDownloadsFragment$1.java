/*
 * Click handler shared by the panel, the main holder and the root view: a tap on the panel does
 * nothing, and a tap anywhere else closes the fragment.
 */
package com.opera.android.downloads.media;

import android.view.View;

import com.opera.android.R;

public final class MediaDownloadsFragment$1 implements View.OnClickListener {
    final MediaDownloadsFragment fragment;

    MediaDownloadsFragment$1(MediaDownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.panel:
                // Taps on the panel itself keep the fragment open
                break;
            default:
                this.fragment.close();
                break;
        }
    }
}
