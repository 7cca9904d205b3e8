/*
 * Origins of a host configuration, each with a fixed numeric code; fromCode maps a code back and
 * throws for an unknown one such as 4.
 */
package unnamed;

public enum HostsSource {
  NEWSFEED_HOSTS_SERVICE(1), APPLICATION_FALLBACK(2), OVERRIDE(3);

  public final int code;

  HostsSource(int code) {
    this.code = code;
  }

  public static HostsSource fromCode(int code) {
    HostsSource[] values = values();
    for (HostsSource value : values) {
      if (value.code == code) {
        return value;
      }
    }
    throw new IllegalArgumentException("Unknown value");
  }
}
