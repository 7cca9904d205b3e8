package unnamed;

/**
 * Tab event with no other data.
 */
public class DefaultResourceRequest extends TabEvent {
    public DefaultResourceRequest(Tab tab) {
        super(tab);
    }
}
