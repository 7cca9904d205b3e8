// Stand-in for the DU ad SDK's ad server response (the SDK is not served by any registry): the
// request id and the ads it returned.
package com.duapps.ad;

import java.util.ArrayList;
import java.util.List;

public final class AdResponse {
    public String requestId;
    public final List<AdItem> items = new ArrayList<>();
}
