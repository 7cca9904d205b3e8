/*
 * Tab event that carries an integer index along with its tab.
 */
package unnamed;

public class IndexEvent extends TabEvent {
    public final int index;

    public IndexEvent(Tab tab, int index) {
        super(tab);
        this.index = index;
    }
}
