package unnamed;

/** The back button of the action bar was pressed on a tab that is not at the start page. */
public final class BackEvent extends TabEvent {
    public BackEvent(Tab tab) {
        super(tab);
    }
}
