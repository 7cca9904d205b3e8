package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The hook of an ad that won a bid: it loads the ad with the bid's payload. */
public class BiddingAdHookTest {

    @Test
    public void theAdLoadsWithTheBidsPayloadAndTheLoadIsReportedStarted() {
        final List<String> loads = new ArrayList<>();
        com.facebook.ads.b ad = new com.facebook.ads.b() {
            @Override
            public void a() {
                loads.add(null);
            }

            @Override
            public void a(String placementId) {
                loads.add(placementId);
            }
        };
        BiddingAdHook hook = new BiddingAdHook(null,
                new com.facebook.bidding.e(new com.facebook.bidding.a("payload-1", 2.5)));

        // The loader reports a load failure when showAd answers false.
        assertTrue(hook.showAd(ad));
        assertEquals(1, loads.size());
        assertEquals("payload-1", loads.get(0));
    }
}
