package unnamed;

/**
 * Tab event with no other data: what the page offers changed (media links found or cleared, its
 * history changed), so the omnibar's badge looks again, as on a refresh.
 */
public class DefaultResourceRequest extends TabRefreshEvent {
    public DefaultResourceRequest(Tab tab) {
        super(tab);
    }
}
