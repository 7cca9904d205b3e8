package unnamed;

/**
 * Holds a single resource value without changing it.
 */
public class ResourceHolder {

    public final Priority2 resource;

    public ResourceHolder(Priority2 resource) {
        this.resource = resource;
    }

}
