package unnamed;

/**
 * Commands of find in page: search, go to the previous match, cancel, close. Carried as the int
 * command of a {@link NavigationCommand}.
 */
public final class FindCommand {
    public static final int SEARCH = 1;
    public static final int CLOSE = 2;
    public static final int PREVIOUS = 3;
    public static final int CANCEL = 4;

    private FindCommand() {
    }
}
