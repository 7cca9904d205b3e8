/*
 * Event carrying a single integer size.
 */
package unnamed;

public class SizeEvent2 {
    public final int size;

    public SizeEvent2(int size) {
        this.size = size;
    }
}
