package com.opera.android.mediaplayer.exo;

import android.view.View;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

/**
 * A tap on the centre controls of the one-handed player plays or pauses.
 */
public final class SwipeSeekView$1 implements View.OnClickListener {
    final SwipeSeekView view;
    final SimpleExoPlayerView playerView;

    public SwipeSeekView$1(SwipeSeekView view, SimpleExoPlayerView playerView) {
        this.view = view;
        this.playerView = playerView;
    }

    @Override
    public final void onClick(View v) {
        if (playerView.getPlayer() != null) {
            playerView.setPlayWhenReady(!playerView.getPlayer().getPlayWhenReady());
        }
    }
}
