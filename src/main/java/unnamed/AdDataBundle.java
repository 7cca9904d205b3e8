package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * What a full-screen multi-ad view is opened with, in its activity's intent ("ad_data_bundle"):
 * the placement, the size of the ads, the ads and the colours to show them in.
 */
public final class AdDataBundle implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String placementId;
    public final int adWidth;
    public final int adHeight;
    public final List<AdItem> ads;
    public final transient DisplayConfig displayConfig;

    public AdDataBundle(String placementId, int adWidth, int adHeight, List<AdItem> ads, DisplayConfig displayConfig) {
        this.placementId = placementId;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.ads = ads;
        this.displayConfig = displayConfig;
    }
}
