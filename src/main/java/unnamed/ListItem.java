/*
 * Adapter item that can hand back the data it shows through getData.
 */
package unnamed;

public abstract class ListItem extends AdapterItem {

    public abstract Object getData();
}
