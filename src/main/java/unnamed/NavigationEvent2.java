/*
 * Tab event carrying an OpenSource, an integer index and whether the user initiated it.
 */
package unnamed;

public class NavigationEvent2 extends TabEvent {
    public final OpenSource source;
    public final int index;
    public final boolean userInitiated;

    public NavigationEvent2(Tab tab, OpenSource source, int index, boolean userInitiated) {
        super(tab);
        this.source = source;
        this.index = index;
        this.userInitiated = userInitiated;
    }
}
