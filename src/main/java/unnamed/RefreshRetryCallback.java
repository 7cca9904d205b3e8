/*
 * Passes the retried newer load's outcome to the RefreshLoader's finish, closing the refresh with
 * that result.
 */
package unnamed;

final class RefreshRetryCallback implements ValueConsumer<Boolean> {
    final RefreshRetry retry;

    RefreshRetryCallback(RefreshRetry retry) {
        this.retry = retry;
    }

    @Override
    public final void accept(Boolean bRef) {
        boolean b = bRef.booleanValue();
        retry.refresh.finish(b);
    }
}
