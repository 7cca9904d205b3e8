/*
 * Immutable proxy host and port pair; toString renders it as host:port.
 */
package unnamed;

public final class ProxyAddress {
    public final String host;
    public final int port;
    
    public ProxyAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }
    
    @Override
    public final String toString() {
        return host + ":" + port;
    }
}
