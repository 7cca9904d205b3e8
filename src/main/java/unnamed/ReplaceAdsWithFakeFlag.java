/*
 * Declares "ReplaceAdsWithFake", constructed with the boolean false; this class holds only the
 * constructor call, so the behaviour in its description text lives elsewhere.
 */
package unnamed;

public final class ReplaceAdsWithFakeFlag extends AbstractTitledItem {

    ReplaceAdsWithFakeFlag() {
        super("ReplaceAdsWithFake",
                "Fake ads service",
                "For each ad provider type, all requests for ads will go through fake local service that always succeeds with first 300 requests (if fake ad for the ad format is supported), then always fails.",
                false);
    }
}
