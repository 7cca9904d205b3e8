/*
 * ProductAdBase backed by a GbAdProvider. It delegates trackers, rating, open type and render type
 * to the provider, and also counts as expired once the provider's caps window has closed.
 */
package unnamed;

import java.util.List;

public final class ProductAdItem extends ProductAdBase {
    private final GbAdProvider product;

    private ProductAdItem(GbAdProvider product, String uniqId) {
        // Only IMAGE media passes the creative through; any other media type passes an empty
        // string in its place.
        super(product.title, product.intro, product.icon, product.mediaType == MediaType.IMAGE ? product.creative : "", product.source, uniqId, product.showCta, product.button, product);
        this.product = product;
    }

    static ProductAdBase create(GbAdProvider product, int adCounter) {
        // The unique id is adPid plus the counter, for example "55" and 2 give "55,2".
        return new ProductAdItem(product, product.adPid + "," + adCounter);
    }

    public final boolean isExpired() {
        // Expired when the base class says so, or when the caps no longer fall within their
        // window.
        return super.isExpired() || !this.product.caps.isWithinWindow();
    }

    public final RenderType getRenderType() {
        return this.product.pingType;
    }

    public final boolean opensInStore() {
        return this.product.openType == OpenType.STORE;
    }

    public final List<String> getClickUrls() {
        return this.product.clickTrackers;
    }

    public final String getDeepLink() {
        return this.product.clickUrl;
    }

    public final List<String> getImpressionUrls() {
        return this.product.impressTrackers;
    }

    public final OpenType getTargetType() {
        return this.product.openType;
    }

    public final int getRating() {
        return this.product.score;
    }
}
