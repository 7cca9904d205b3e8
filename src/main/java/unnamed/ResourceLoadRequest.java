package unnamed;

@SuppressWarnings("unused")
public class ResourceLoadRequest extends TabEvent {

    public final String url;
    public final StatsCompressionMode policy;
    public final StatusCode type;
    public final int priority;
    public final Boolean enabled;

    private ResourceLoadRequest(Tab tab, String url, StatsCompressionMode policy, StatusCode type,
                                int priority, Boolean enabled) {
        super(tab);
        this.url = url;
        this.policy = policy;
        this.type = type;
        this.priority = priority;
        this.enabled = enabled;
    }

    /**
     * With this overload policy is always StatsCompressionMode.ZERO and enabled is the given value.
     */
    public static ResourceLoadRequest create(Tab tab, String url, StatusCode type, int priority, Boolean enabled) {
        return new ResourceLoadRequest(tab, url, StatsCompressionMode.ZERO, type, priority, enabled);
    }

    /**
     * Here enabled is always null and the flag chooses between StatsCompressionMode.ONE and StatsCompressionMode.TWO.
     */
    public static ResourceLoadRequest create(Tab tab, String url, StatusCode type, int priority, boolean adBlockException) {
        StatsCompressionMode policy = adBlockException ? StatsCompressionMode.ONE : StatsCompressionMode.TWO;
        return new ResourceLoadRequest(tab, url, policy, type, priority, null);
    }
}
