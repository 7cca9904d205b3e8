package com.opera.android.mediaplayer.exo;

/**
 * Shows the time bar's loading ring once the short delay after buffering began has passed.
 */
public final class CircularTimeBar$1 implements Runnable {
    final CircularTimeBar timeBar;

    public CircularTimeBar$1(CircularTimeBar timeBar) {
        this.timeBar = timeBar;
    }

    @Override
    public final void run() {
        timeBar.showLoadingRunnable = null;
        timeBar.setLoading(true);
    }
}
