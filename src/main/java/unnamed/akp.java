package unnamed;

/**
 * The worker's run should be repeated after the backoff delay.
 */
public final class akp extends akn {
    public akp() {
        super(RETRY);
    }
}
