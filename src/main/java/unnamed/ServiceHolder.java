package unnamed;

public class ServiceHolder {
    public final FacebookPreloadState service;


    /**
     * The byte marker on the package constructor only tells the two constructors apart.
     */
    /** The holder made last: the latest Facebook preload stage that the page reported. */
    private static ServiceHolder latest;

    private ServiceHolder(FacebookPreloadState service) {
        super();
        this.service = service;
        latest = this;
    }

    /** The latest holder; before the page reported any stage, one of stage ZERO. */
    public static ServiceHolder get() {
        ServiceHolder holder = latest;
        return holder != null ? holder : new ServiceHolder(FacebookPreloadState.ZERO);
    }

    /** Whether the preload reached a stage, that is any stage but ZERO (unset). */
    public final boolean isReady() {
        return service != FacebookPreloadState.ZERO;
    }

    ServiceHolder(FacebookPreloadState service, byte marker) {
        this(service);
    }
}
