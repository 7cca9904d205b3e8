package unnamed;

/**
 * What a tab-bound entry of the popup queue shows: a dialog or a sheet.
 */
public final class TabRequestKind {
    protected TabRequestKind() {
    }

    public static final int DIALOG = 1;
    public static final int SHEET = 2;
}
