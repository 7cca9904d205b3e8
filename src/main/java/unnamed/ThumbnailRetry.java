/*
 * Requests screenshots of the thumbnail's tab. On a null result it retries up to 10 more times,
 * and pending prevents a second chain from starting while one is running.
 */
package unnamed;

final class ThumbnailRetry implements ResultListener2, Runnable {
    final TabThumbnail owner;
    private int attempts;
    boolean pending;
    
    ThumbnailRetry (TabThumbnail t) {
        this.owner = t;
    }

    final void start () {
        if (!pending) {
            this.attempts = 0;
            pending = true;
            run();
        }
    }

    @Override
    public final void onResult(BitmapResource bitmap) {
        if (bitmap != null) {
            // A non-null result only clears pending; the bitmap itself is not used here.
            TraceSection trace = TabThumbnail.screenshotTrace;
        }
        
        pending = false;
        if (bitmap == null && !owner.tab.isPlaceholder()) {
            // After the tenth retry it stops silently if there is still no primary bitmap and the
            // tab can retry; otherwise it fades the thumbnail in and notifies the listener.
            if (this.attempts == 10) {
                if (owner.primaryCache.getBitmap() == null && owner.tab.canRetry()) {
                    return;
                }

                owner.fadeAnimator.animateTo(1.0f);
                owner.listener.onThumbnailChanged(owner);
            } else {
                this.attempts++;
                pending = true;
                // The first retry is posted at once and later ones after 20 ms.
                UiThreads.postDelayed(ThumbnailRetry.this, (attempts == 1) ? 0 : 20);
            }
        }
    }
    
    @Override
    public final void run () {
        TraceSection trace = TabThumbnail.screenshotTrace;
        owner.tab.requestScreenshot(this);
    }
}
