package unnamed;

/**
 * What a "close tabs" request closes, as TabsClosedEvent carries it: every tab (PRIMARY) or every
 * tab but the current one (SECONDARY).
 */
public final class TabsCloseType {
    public static final int PRIMARY = 0;
    public static final int SECONDARY = 1;

    private TabsCloseType() {
    }
}
