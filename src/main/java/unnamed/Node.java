package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a sized tree, as {@link Snapshot} reads it: its parent, its size, and its children
 * (getCount is how many there are).
 */
class Node {
    Node parent;
    int width;
    int height;
    final List<Node> children = new ArrayList<>();

    final int getCount() {
        return children.size();
    }
}
