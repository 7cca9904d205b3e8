/*
 * Mutable pair of a DialogRequest2 item and a Tab, both public.
 */
package unnamed;

public class ItemInfoHolder {

    public DialogRequest2 item;
    public Tab info;

    public ItemInfoHolder(DialogRequest2 item, Tab info) {
        this.item = item;
        this.info = info;
    }
}
