package unnamed;

/**
 * What a background worker's run returned, under the short name its workers use: success
 * ({@link akq}), retry after the backoff ({@link akp}) or failure ({@link ako}).
 */
public abstract class akn extends WorkResult {
    protected akn(int outcome) {
        super(outcome);
    }
}
