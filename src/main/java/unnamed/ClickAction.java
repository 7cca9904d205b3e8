package unnamed;

/**
 * What a click on an ad's link does; made by ClickActions from the link.
 */
public abstract class ClickAction {
    public abstract void execute();

    /** The same as execute, under the name some callers use. */
    public final void perform() {
        execute();
    }
}
