/*
 * Holds one FacebookBarButton in a final field set at construction.
 */
package unnamed;

public class ItemHolder2 {
    public final FacebookBarButton item;

    public ItemHolder2(FacebookBarButton item) {
        this.item = item;
    }
}
