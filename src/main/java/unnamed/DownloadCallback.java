package unnamed;

/**
 * Forwards every DownloadSource callback to the delegate on the main thread. It calls directly
 * when already there and posts otherwise, so posted calls keep the order they were made in.
 */
final class DownloadCallback implements DownloadSource {
    DownloadThread pendingTask;
    final DownloadSource delegate;

    DownloadCallback(DownloadSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFinished() {
        if (!UiThreads.isMainThread()) {
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    delegate.onFinished();
                }
            });
        } else {
            delegate.onFinished();
        }
    }

    @Override
    public final void onTotalSize(final long length) {
        if (!UiThreads.isMainThread()) {
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    delegate.onTotalSize(length);
                }
            });
        } else {
            delegate.onTotalSize(length);
        }
    }

    @Override
    public final void onResponse(final DownloadFailure failure) {
        if (!UiThreads.isMainThread()) {
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    if (pendingTask == null || failure == null) {
                        DownloadCallback.this.delegate.onResponse(failure);
                        return;
                    }
                    // The owner must be set before start.
                    pendingTask.owner = pendingTask.callback;
                    pendingTask.start();
                }
            });
            return;
        }
        DownloadCallback.this.delegate.onResponse(failure);
    }

    @Override
    public final void onFilename(final String filename) {
        if (UiThreads.isMainThread()) {
            delegate.onFilename(filename);
        } else {
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    delegate.onFilename(filename);
                }
            });
        }
    }

    @Override
    public final void onPausedChanged(final boolean paused) {
        if (!UiThreads.isMainThread()) {
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    delegate.onPausedChanged(paused);
                }
            });
        } else {
            delegate.onPausedChanged(paused);
        }
    }

    @Override
    public final void onBytesReceived(final long receivedBytes) {
        if (UiThreads.isMainThread()) {
            delegate.onBytesReceived(receivedBytes);
        } else {
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    delegate.onBytesReceived(receivedBytes);
                }
            });
        }
    }

    @Override
    public final void onRedirect(final String url) {
        if (!UiThreads.isMainThread()) {
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    delegate.onRedirect(url);
                }
            });
        } else {
            delegate.onRedirect(url);
        }
    }

    @Override
    public final void onHeader(final String header) {
        if (!UiThreads.isMainThread()) {
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    delegate.onHeader(header);
                }
            });
        } else {
            delegate.onHeader(header);
        }
    }
}
