package unnamed;

/** What the action bar shows (ActionBar.mode): the omnibar, the omnibar in search, or find in page. */
public final class ActionBarMode {
    public static final int NORMAL = 0;
    public static final int SEARCH = 1;
    public static final int FIND = 2;

    private ActionBarMode() {
    }
}
