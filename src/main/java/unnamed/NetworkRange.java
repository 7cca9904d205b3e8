/*
 * Stores an int and a private flag; LocalNetworkDetector passes the IP version, 4 or 6, as the
 * int.
 */
package unnamed;

public final class NetworkRange {
  public final int prefixLength;
  public final boolean isPrivate;

  NetworkRange(int prefixLength, boolean isPrivate) {
    this.isPrivate = isPrivate;
    this.prefixLength = prefixLength;
  }
}
