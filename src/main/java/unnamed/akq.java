package unnamed;

/**
 * The worker's run succeeded.
 */
public final class akq extends akn {
    public akq() {
        super(SUCCESS);
    }
}
