/*
 * Lists the addresses on the device's network interfaces and classifies each one as private or
 * not. Loopback and multicast addresses are skipped. Each remaining 4- or 16-byte address gives
 * one NetworkRange. null is returned when no address qualifies or when enumeration throws
 * SocketException.
 */
package unnamed;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public final class LocalNetworkDetector {
  // IPv4 ranges: four address bytes followed by the prefix length
  private static final byte[] PRIVATE_RANGES = new byte[]{
    (byte) 10,  0,            0,           0,  8, // 10/8
    (byte)100, (byte)64,      0,           0, 10, // 100.64/10
    (byte)172, (byte)16,      0,           0, 12, // 172.16/12
    (byte)169, (byte)254,     0,           0, 16, // 169.254/16
    (byte)192,  0,            0,           0, 24, // 192.0.0/24
    (byte)192, (byte)168,     0,           0, 16, // 192.168/16
    (byte)192, (byte)18,      0,           0, 15, // 192.18/15
  };

  public static NetworkRange[] getLocalNetworkRanges() {
    try {
      Enumeration<NetworkInterface> i = NetworkInterface.getNetworkInterfaces();
      if (i != null) {
        List<NetworkRange> result = null;
        // This do-if loop walks the interfaces. Once they run out, it returns the collected array,
        // or breaks to return null when nothing was collected.
        do if (i.hasMoreElements()) {
          Enumeration<InetAddress> a = i.nextElement().getInetAddresses();
          if (a != null) {
            while (a.hasMoreElements()) {
              InetAddress addr = a.nextElement();
              if (!addr.isLoopbackAddress() && !addr.isMulticastAddress()) {
                boolean isPrivate;
                int ipVersion;
                byte[] addrBytes = addr.getAddress();
                if (addrBytes.length == 4) {
                  isPrivate = false;
                  ipVersion = 4;
                  // Each table entry spans five bytes, so x steps by 5 and x+4 holds the entry's
                  // prefix length.
                  for (int x = 0, len = PRIVATE_RANGES.length; x < len; x += 5) {
                    byte bitmask = PRIVATE_RANGES[x+4];
                    int j = 0;
                    // Whole bytes covered by the prefix are compared one at a time, and each match
                    // uses up 8 bits. For example, with prefix 12, a match on byte 0 leaves 4 bits
                    // to compare in byte 1.
                    while (bitmask >= 8) {
                      if (addrBytes[j] == PRIVATE_RANGES[x+j]) {
                        bitmask -= 8;
                        j++;
                      } else {
                        break;
                      }
                    }
                    boolean matches;
                    // If 8 or more bits remain, a fully covered byte differed, so there is no
                    // match.
                    if (bitmask >= 8) {
                      matches = false;
                    } else if (bitmask == 0) {
                      matches = true;
                    } else {
                      // keep only the top "bitmask" bits of the partially covered byte
                      int mask = ~((1 << (8 - bitmask)) - 1);
                      matches = (addrBytes[j] & mask) == (PRIVATE_RANGES[x+j] & mask);
                    }
                    if (matches) {
                      isPrivate = true;
                      break;
                    }
                  }
                } else if (addrBytes.length == 16) {
                  // The address is private when its first byte with the low bit cleared is 252, or
                  // when the first byte is 254 and the top two bits of the second byte are 10.
                  isPrivate = (addrBytes[0] & (byte)254) == (byte)252
                    || (addrBytes[0] == (byte)254 && (addrBytes[1] & (byte)192) == (byte)128);
                  ipVersion = 6;
                } else {
                  // An address of any other length produces no entry.
                  continue;
                }
                if (result == null) {
                  result = new ArrayList<NetworkRange>(1);
                }
                result.add(new NetworkRange(ipVersion, isPrivate));
              }
            }
          }
        } else if (result != null) {
          return result.toArray(new NetworkRange[result.size()]);
        } else {
          break;
        } while (true);
      }
    } catch (SocketException e) {}
    return null;
  }
}
