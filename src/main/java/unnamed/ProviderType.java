package unnamed;

/**
 * How a placement is requested, as the "type" field of the ads configuration names it.
 */
public final class ProviderType {
    public static final int ONLINE = 0;
    public static final int SDK = 1;
    public static final int RTB = 2;

    private ProviderType() {
    }
}
