package unnamed;

@SuppressWarnings("unused")
public class ResourceLoadRequest extends TabEvent {

    public final String url;
    public final Kind2 policy;
    public final StatusCode type;
    public final int priority;
    public final Boolean enabled;

    private ResourceLoadRequest(Tab tab, String url, Kind2 policy, StatusCode type,
                                int priority, Boolean enabled) {
        super(tab);
        this.url = url;
        this.policy = policy;
        this.type = type;
        this.priority = priority;
        this.enabled = enabled;
    }

    /**
     * With this overload policy is always Kind2.ZERO and enabled is the given value.
     */
    public static ResourceLoadRequest create(Tab tab, String url, StatusCode type, int priority, Boolean enabled) {
        return new ResourceLoadRequest(tab, url, Kind2.ZERO, type, priority, enabled);
    }

    /**
     * Here enabled is always null and the flag chooses between Kind2.ONE and Kind2.TWO.
     */
    public static ResourceLoadRequest create(Tab tab, String url, StatusCode type, int priority, boolean adBlockException) {
        Kind2 policy = adBlockException ? Kind2.ONE : Kind2.TWO;
        return new ResourceLoadRequest(tab, url, policy, type, priority, null);
    }
}
