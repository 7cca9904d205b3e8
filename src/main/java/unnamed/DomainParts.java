/*
 * Splits a URL's host into domain label, subdomain and public suffix. An IP host comes back whole
 * as the label. Otherwise PublicSuffixList supplies the suffix. When it gives none, or leaves an
 * empty label, the longest inner dot-separated part becomes the label.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;

public final class DomainParts {
    public final String domainLabel;
    public final String subdomain;
    final String publicSuffix;

    private DomainParts(String domainLabel, String subdomain, String publicSuffix) {
        this.domainLabel = domainLabel;
        this.subdomain = subdomain;
        this.publicSuffix = publicSuffix;
    }

    /**
     * Splits the host of a url into domain label, subdomain and public suffix.
     * @param url The requested URL.
     * @return The parts of the host.
     */
    public static DomainParts parse(Context context, String url) {
        String host = UrlUtils.getHost(url);
        if (UrlUtils.isIpAddress(host)) {
            return new DomainParts(host, "", "");
        }

        String publicSuffix = PublicSuffixList.getPublicSuffix(context, host);
        int suffixLength = publicSuffix != null ? publicSuffix.length() : 0;
        if (publicSuffix != null) {
            int startDomain = host.lastIndexOf('.', host.length() - suffixLength - 2);
            startDomain = startDomain == -1 ? 0 : startDomain + 1;

            String domainLabel = host.substring(startDomain, host.length() - suffixLength - 1);
            if (domainLabel.length() > 0) {
                String subdomain = startDomain == 0 ? "" : host.substring(0, startDomain - 1);
                return new DomainParts(domainLabel, subdomain, publicSuffix);
            }
        }

        // No known suffix, just find the largest part, preferring subdomains to other TLDs
        String[] parts = host.split("[.]");
        int longest = 0;
        // The last part is never a candidate, and ties keep the earlier index; a single-part host
        // such as localhost becomes its own label.
        for (int i = 1; i < parts.length - 1; i++) {
            if (parts[i].length() > parts[longest].length())
                longest = i;
        }

        if (parts[longest].length() > 0) {
            String subdomains = TextUtils.join(".", Arrays.copyOfRange(parts, 0, longest));
            String publicSuffixes = TextUtils.join(".", Arrays.copyOfRange(parts, longest + 1, parts.length));
            return new DomainParts(parts[longest], subdomains, publicSuffixes);
        }

        // Reached when the chosen part is empty, for example for an empty host; the whole url then
        // becomes the label.
        return new DomainParts(url, "", "");
    }
}
