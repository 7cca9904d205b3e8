/*
 * Holds the common API wiring. Static fields initialize in declaration order, so CLIENT_KEY and
 * clientBuilder are already set when API is built from them.
 */
package unnamed;

public final class CommonApiConstants {
    public static final ClientKey<CommonServiceClient> CLIENT_KEY = new ClientKey<>();
    private static final ClientBuilder<CommonServiceClient, Object> clientBuilder = new ClientFactory();

    public static final Api<Object> API = new Api<>("Common.API", clientBuilder, CLIENT_KEY);
    public static final CommonApi API_SERVICE = new CommonApiImpl();
}
