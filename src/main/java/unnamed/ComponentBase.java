package unnamed;

/**
 * A component of a {@link ComponentHost}. Nothing in the code reads the host a component is made
 * for, so it is not kept.
 */
public class ComponentBase {
    public ComponentBase(ComponentHost host) {
    }
}
