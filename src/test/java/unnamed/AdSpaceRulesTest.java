package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * How the ads configuration's style and space names are read, and the order spaces are served in.
 */
public class AdSpaceRulesTest {
    @Test
    public void styleNamesMatchIgnoringCaseAndUnknownOnesAreRejected() throws Exception {
        assertEquals(AdSize.BIG, AdSize.fromString("Big"));
        assertEquals(AdSize.SMALL, AdSize.fromString("SMALL"));
        assertEquals(AdSize.UNSPECIFIED, AdSize.fromString(""));
        try {
            AdSize.fromString("huge");
            fail("an unknown style must be rejected");
        } catch (InvalidConfigException expected) {
        }
    }

    @Test
    public void spaceNamesMatchIgnoringCaseAndPremiumIsServedFirst() {
        assertEquals(AdSpace.MAIN_FEED, AdSpace.fromName("main_feed"));
        assertNull(AdSpace.fromName("SIDEBAR"));
        List<AdSpace> spaces = new ArrayList<>(Arrays.asList(AdSpace.values()));
        Collections.reverse(spaces);
        Collections.sort(spaces, AdSpace.priorityComparator());
        assertEquals(AdSpace.PREMIUM, spaces.get(0));
        assertEquals(AdSpace.VIDEO_DETAIL_FEED, spaces.get(spaces.size() - 1));
    }
}
