package unnamed;

/**
 * What a layout tree's nodes draw on (ContainerNode.draw).
 */
public interface RenderTarget {
}
