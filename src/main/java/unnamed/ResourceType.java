package unnamed;

/**
 * Names of the StatusCode numbers that a ResourceLoadRequest carries as the kind of resource
 * loaded: VALUE_0 is the page itself (the main frame).
 */
final class ResourceType {
    static final StatusCode MAIN_FRAME = StatusCode.VALUE_0;

    private ResourceType() {
    }
}
