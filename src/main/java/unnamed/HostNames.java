package unnamed;

import java.util.Locale;

/** Host names in the one form that they are stored and looked up in. */
final class HostNames {
    private HostNames() {
    }

    /** Lower case, without a trailing dot; null stays null. "Example.COM." gives "example.com". */
    static String normalize(String host) {
        if (host == null) {
            return null;
        }
        String result = host.toLowerCase(Locale.US);
        if (result.endsWith(".")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
