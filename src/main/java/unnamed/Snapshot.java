/*
 * Copies a node's parent, count, width and height when constructed, so later changes to the node
 * do not alter these fields.
 */
package unnamed;

final class Snapshot {
    Node source;
    Node parent;
    int count;
    int width;
    int height;

    public Snapshot(Node source) {
        this.source = source;
        parent = source.parent;
        count = source.getCount();
        width = source.width;
        height = source.height;
    }
}
