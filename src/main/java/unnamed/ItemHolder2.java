package unnamed;

/**
 * Holds one item in a final field, stored as passed.
 */
public class ItemHolder2 {
    public final Mode3 item;

    public ItemHolder2(Mode3 item) {
        this.item = item;
    }
}
