/*
 * Wraps a DownloadSource so that every callback reaches the delegate on the main thread. Calls
 * already on the main thread run at once, and calls from other threads are posted through
 * UiThreads. onFinished has one exception. When it is called off the main thread with a non-null
 * failure while pendingTask is set, it starts that pending thread instead of reporting the
 * failure. pendingTask is read inside the posted runnable, so its value at run time decides which
 * path is taken.
 */
package unnamed;

final class DownloadCallback implements DownloadSource {
    /**
     * The successor thread to start in place of reporting a failure. While it is null, failures
     * are forwarded.
     */
    DownloadThread pendingTask;
    final DownloadSource delegate;

    DownloadCallback(DownloadSource delegate) {
        this.delegate = delegate;
    }

    /**
     * Runs the call inline when already on the main thread, so the delegate is updated before the
     * caller returns; from any other thread it is posted.
     */
    private static void onMainThread(Runnable call) {
        if (UiThreads.isMainThread()) {
            call.run();
        } else {
            UiThreads.post(call);
        }
    }

    /**
     * A failure of a thread that has a successor waiting starts the successor instead of being
     * reported.
     */
    @Override
    public final void onFinished(final DownloadFailure failure) {
        if (!UiThreads.isMainThread()) {
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    // A null failure (success) is always forwarded, even while a successor is
                    // waiting.
                    if (pendingTask == null || failure == null) {
                        DownloadCallback.this.delegate.onFinished(failure);
                        return;
                    }
                    // The pending task's owner is set to its callback before it is started.
                    pendingTask.owner = pendingTask.callback;
                    pendingTask.start();
                }
            });
            return;
        }
        // On the main thread the failure is forwarded directly; the successor check exists only on
        // the posted path.
        DownloadCallback.this.delegate.onFinished(failure);
    }

    @Override
    public final void onProgress(final long bytes) {
        // bytes is captured as final so the posted runnable reports the value from the time of the
        // call.
        onMainThread(new Runnable() {
            @Override
            public final void run() {
                delegate.onProgress(bytes);
            }
        });
    }

    @Override
    public final void onContentLength(final long length) {
        onMainThread(new Runnable() {
            @Override
            public final void run() {
                delegate.onContentLength(length);
            }
        });
    }

    @Override
    public final void onUrlKey(final String urlKey) {
        onMainThread(new Runnable() {
            @Override
            public final void run() {
                delegate.onUrlKey(urlKey);
            }
        });
    }

    @Override
    public final void onDownloadReset() {
        onMainThread(new Runnable() {
            @Override
            public final void run() {
                delegate.onDownloadReset();
            }
        });
    }

    @Override
    public final void setResumable(final boolean resumable) {
        onMainThread(new Runnable() {
            @Override
            public final void run() {
                delegate.setResumable(resumable);
            }
        });
    }

    @Override
    public final void setEtag(final String etag) {
        onMainThread(new Runnable() {
            @Override
            public final void run() {
                delegate.setEtag(etag);
            }
        });
    }

    @Override
    public final void setLastModified(final String lastModified) {
        onMainThread(new Runnable() {
            @Override
            public final void run() {
                delegate.setLastModified(lastModified);
            }
        });
    }
}
