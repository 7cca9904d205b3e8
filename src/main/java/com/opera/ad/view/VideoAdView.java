/*
 * Displays a video ad by filling the container with a VideoView2 player. setUp passes the URL to
 * it and unregisterForContainer calls its exitPlayer. Both use the player without a null check, so
 * they rely on getContentView having created it.
 */
package com.opera.ad.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.opera.ad.video.VideoView2;

public class VideoAdView extends NativeAdView {
    private VideoView2 player;

    public VideoAdView(Context context) {
        super(context);
    }

    @Override
    protected View getContentView() {
        player = new VideoView2(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(player, params);
        return player;
    }

    @Override
    protected void unregisterForContainer() {
        player.exitPlayer();
    }

    @Override
    protected boolean handleImpression() {
        return false;
    }

    public void setUp(String url) {
        player.setUp(url);
    }
}
