/*
 * A layout node that owns an ordered list of child nodes and passes layout, drawing and resizing
 * down to them. updateLayout sizes every child to this node's inner size, but it lays out only
 * children that are not BoundaryNodes, so a boundary stops that pass. propagateLayout then
 * descends into each child container separately. Parent links are kept in step by addChild and
 * removeChild, and findAncestorOfType walks them upward.
 */
package unnamed;

import java.util.ArrayList;

public class ContainerNode extends LayoutNode {
    protected ArrayList<LayoutNode> children = new ArrayList<>();

    public ContainerNode() {}

    public void propagateLayout() {
        updateLayout();

        if(children == null) return;

        int childCount = children.size();
        for(int i = 0; i < childCount; i++) {
            LayoutNode child = children.get(i);

            if(child instanceof ContainerNode) {
                ((ContainerNode) child).propagateLayout();
            }
        }
    }

    /**
     * Walks up to the root and keeps the last BoundaryNode it sees. It returns the outermost
     * boundary above this node, or this node itself when it is one and none lies above.
     */
    public final BoundaryNode findAncestorOfType() {
        LayoutNode node = this.parent;
        BoundaryNode boundary = (this instanceof BoundaryNode ? (BoundaryNode)this : null);

        while(node != null) {
            LayoutNode parent = node.parent;
            if(node instanceof BoundaryNode) {
                boundary = (BoundaryNode)node;
            }
            node = parent;
        }

        return boundary;
    }

    public final void removeAllChildren() {
        children.clear();
    }

    @Override
    public final void draw(RenderTarget canvas) {
        super.draw(canvas);
        // Children draw after this node and in list order, so later children paint over earlier
        // ones.
        for (int i = 0, size = children.size(); i < size; i++) children.get(i).draw(canvas);
    }

    public final void addChild(LayoutNode child) {
        children.add(child);

        // Detaches the child from its previous container so it stays listed under one parent; that
        // parent is cast to ContainerNode.
        if(child.parent != null) {
            ((ContainerNode)child.parent).removeChild(child);
        }

        child.parent = this;
    }

    @Override
    public final void resize(int w, int h) {
        super.resize(w, h);
        // Children receive this node's full size here, whereas updateLayout gives them the inner
        // size.
        for (int i = 0, size = children.size(); i < size; i++) children.get(i).resize(getWidth(), getHeight());
    }

    public final void removeChild(LayoutNode child) {
        children.remove(child);
        child.parent = null;
    }

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
        if(children == null) return;

        int childCount = children.size();
        for(int i = 0; i < childCount; i++) {
            LayoutNode child = children.get(i);

            child.resize(getInnerWidth(), getInnerHeight());

            // A BoundaryNode is resized but not laid out here; propagateLayout still reaches it
            // when it is a container.
            if(!(child instanceof BoundaryNode)) {
                child.updateLayout();
            }
        }
    }
}
