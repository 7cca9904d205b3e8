package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Where the feed's ad policy puts ads: the premium slot, the repeating feed slots and pages of a feed.
 */
public class AdSelectionPolicyTest {
    private static AdSelectionPolicy<AdSpace> mainFeed(boolean combine) {
        return new AdSelectionPolicy<>(
                Collections.singletonList(AdSelectionPolicy.of(0, AdSpace.PREMIUM)),
                Collections.singletonList(AdSelectionPolicy.of(3, 4, AdSpace.MAIN_FEED)),
                true, combine);
    }

    @Test
    public void premiumGoesFirstThenFeedAdsRepeatUpToTheEndOfTheRange() {
        List<AdPlacementHit<AdSpace>> hits = mainFeed(true).select(0, 11);
        assertEquals(Arrays.asList(
                new AdPlacementHit<>(0, Collections.singletonList(AdSpace.PREMIUM)),
                new AdPlacementHit<>(3, Collections.singletonList(AdSpace.MAIN_FEED)),
                new AdPlacementHit<>(7, Collections.singletonList(AdSpace.MAIN_FEED)),
                new AdPlacementHit<>(11, Collections.singletonList(AdSpace.MAIN_FEED))), hits);
    }

    @Test
    public void aLaterPageGetsOnlyItsOwnPositionsAndAnEmptyPolicyNone() {
        assertEquals(Collections.singletonList(new AdPlacementHit<>(7, Collections.singletonList(AdSpace.MAIN_FEED))),
                mainFeed(true).select(4, 8));
        assertTrue(AdSelectionPolicy.<AdSpace>empty().select(0, 100).isEmpty());
    }

    @Test
    public void aFixedSlotOnARepeatPositionTakesTheRepeatTypeAsFallbackOnlyWhenCombining() {
        AdSelectionPolicy<AdSpace> overlap = new AdSelectionPolicy<>(
                Collections.singletonList(AdSelectionPolicy.of(4, AdSpace.PREMIUM)),
                Collections.singletonList(AdSelectionPolicy.of(0, 4, AdSpace.OTHER_FEED)), true, true);
        assertEquals(new AdPlacementHit<>(4, Arrays.asList(AdSpace.PREMIUM, AdSpace.OTHER_FEED)),
                overlap.select(4, 4).get(0));
        AdSelectionPolicy<AdSpace> single = new AdSelectionPolicy<>(overlap.selections, overlap.requests, true, false);
        assertEquals(new AdPlacementHit<>(4, Collections.singletonList(AdSpace.PREMIUM)), single.select(4, 4).get(0));
    }

    @Test
    public void policiesFromTheSameConfigAreEqualSoTheFeedIsNotRebuilt() {
        assertEquals(mainFeed(true), mainFeed(true));
        assertNotEquals(mainFeed(true), mainFeed(false));
    }
}
