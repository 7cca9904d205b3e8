// Stand-in for the DU ad SDK's exchange rule record (the SDK is not served by any registry): what a
// url rewrite rule matched and changed, for one url.
package com.duapps.ad;

import java.util.List;

final class ExgRule {
    String hostname;
    String paramName;
    String paramType;
    final List<String> params;
    final String url;
    boolean matched;
    boolean modified;

    ExgRule(String hostname, String paramName, String paramType, List<String> params, String url) {
        this.hostname = hostname;
        this.paramName = paramName;
        this.paramType = paramType;
        this.params = params;
        this.url = url;
    }
}
