package unnamed;

public class ServiceHolder {
    public final Stage3 service;


    /**
     * The byte marker on the package constructor only tells the two constructors apart.
     */
    /** The holder made last: the latest Facebook preload stage that the page reported. */
    private static ServiceHolder latest;

    private ServiceHolder(Stage3 service) {
        super();
        this.service = service;
        latest = this;
    }

    /** The latest holder; before the page reported any stage, one of stage ZERO. */
    public static ServiceHolder get() {
        ServiceHolder holder = latest;
        return holder != null ? holder : new ServiceHolder(Stage3.ZERO);
    }

    /** Whether the preload reached a stage, that is any stage but ZERO (unset). */
    public final boolean isReady() {
        return service != Stage3.ZERO;
    }

    ServiceHolder(Stage3 service, byte marker) {
        this(service);
    }
}
