/*
 * Tab event carrying a width and a height, in that constructor order.
 */
package unnamed;

public class SizeEvent extends TabEvent {
    public final int height;
    public final int width;

    public SizeEvent(Tab tab, int width, int height) {
        super(tab);
        this.width = width;
        this.height = height;
    }
}
