/*
 * Pair of API host and client id that DiscoverManager.getSession builds.
 */
package unnamed;

public final class DiscoverSession {
    public final String host;
    public final String clientId;

    public DiscoverSession(String host, String clientId) {
        this.host = host;
        this.clientId = clientId;
    }

}
