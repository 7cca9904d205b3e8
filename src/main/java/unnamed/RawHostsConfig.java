package unnamed;

/**
 * The news hosts as the hosts service names them (feed, article detail and account host), before
 * they are checked and turned into a HostsConfig; a missing host is null.
 */
final class RawHostsConfig {
    final String feedHost;
    final String articleHost;
    final String accountHost;

    RawHostsConfig(String feedHost, String articleHost, String accountHost) {
        this.feedHost = feedHost;
        this.articleHost = articleHost;
        this.accountHost = accountHost;
    }
}
