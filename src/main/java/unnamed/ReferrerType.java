package unnamed;

/**
 * Which referrer ReferrerUtils.getReferrer reads: the resolved install referrer, the same with its
 * utm parameter names shortened, or the referrer the install itself reported.
 */
public final class ReferrerType {
    public static final int RESOLVED = 1;
    public static final int UTM = 2;
    public static final int INSTALL = 3;

    private ReferrerType() {
    }
}
