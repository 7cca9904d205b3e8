package unnamed;

/**
 * A container that bounds layout passes: its parent resizes it but does not lay it out; it is laid
 * out on its own (ContainerNode.propagateLayout).
 */
public class BoundaryNode extends ContainerNode {
}
