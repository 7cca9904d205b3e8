package unnamed;

/**
 * Where the update server is: the base URL that the build-info and prompt requests go to, null
 * when none is set.
 */
public final class UpdateServerConfig {
    public final String baseUrl;

    public UpdateServerConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
