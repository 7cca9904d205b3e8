/*
 * Mutable holder of one DialogRequest2 item.
 */
package unnamed;

public class SingleItemHolder {

    public DialogRequest2 item;

    public SingleItemHolder(DialogRequest2 item) {
        this.item = item;
    }
}
