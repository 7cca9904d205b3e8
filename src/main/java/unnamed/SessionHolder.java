/*
 * Keeps the API client together with an ObservableValue built over the registry's session source.
 */
package unnamed;

public class SessionHolder {
    private static final String TAG = SessionHolder.class.getSimpleName();
    public final ApiFactory client;
    public ObservableValue<DeviceIdRequest> sessionProvider;

    public SessionHolder(ObservableSource<DeviceIdRequest> registry, ApiFactory client) {
        this.client = client;
        this.sessionProvider = new ObservableValue<>(registry, true);
    }
}
