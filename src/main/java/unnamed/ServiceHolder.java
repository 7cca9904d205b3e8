package unnamed;

public class ServiceHolder {
    public final Stage3 service;


    /**
     * The byte marker on the package constructor only tells the two constructors apart.
     */
    private ServiceHolder(Stage3 service) {
        super();
        this.service = service;
    }

    ServiceHolder(Stage3 service, byte marker) {
        this(service);
    }
}
