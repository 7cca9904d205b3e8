/*
 * Placeholder item whose view type is a single id taken from IdGenerator when the class loads.
 */
package unnamed;

final class PlaceholderItem extends AdapterItem {

    static final int TYPE = IdGenerator.nextId();

    @Override
    public int computeViewType() {
        return TYPE;
    }
}
