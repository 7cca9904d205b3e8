package unnamed;

/**
 * The worker's run failed; work chained after it is cancelled.
 */
public final class ako extends akn {
    public ako() {
        super(FAILURE);
    }
}
