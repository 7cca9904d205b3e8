package unnamed;

/**
 * A component of a {@link ComponentHost}: it keeps its host for the whole of its life.
 */
public class ComponentBase {
    public final ComponentHost host;

    public ComponentBase(ComponentHost host) {
        this.host = host;
    }
}
