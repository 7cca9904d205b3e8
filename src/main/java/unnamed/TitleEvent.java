/*
 * Tab event carrying a title string.
 */
package unnamed;

public class TitleEvent extends TabEvent {
    public final String title;

    public TitleEvent(Tab tab, String title) {
        super(tab);
        this.title = title;
    }
}
