package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Publishers as the news server describes them, for following and publisher pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PublisherInfoTest {

    @Test
    public void publisherFromServerKeepsItsCountsAndOptionalFields() throws Exception {
        PublisherInfo info = PublisherInfo.fromJson(new JSONObject("{\"publisher_id\":\"p1\",\"publisher_name\":\"Daily\","
                + "\"publisher_logo\":\"http://img/p1.png\",\"description\":\"\",\"reason\":\"Popular\","
                + "\"infra_feedback\":\"tok\",\"subscribers\":12,\"posts\":3,\"lastupdate_time\":99}"));
        assertEquals("p1", info.publisherId);
        assertEquals("Daily", info.name);
        assertNull(info.description);
        assertEquals("Popular", info.reason);
        assertEquals(12, info.subscriberCount);
        assertEquals(3, info.postCount);
        assertEquals(99L, info.lastUpdateTime);
        assertEquals("tok", info.extra.infraFeedback);

        // A copy is the same publisher with its own page state; the page urls are carried only
        // on request.
        info.extra.url = "http://track/p1";
        info.extra.followed = true;
        PublisherInfo plain = PublisherInfo.copyWith(info, false);
        PublisherInfo carried = PublisherInfo.copyWith(info, true);
        assertEquals(info, plain);
        assertNotSame(info.extra, plain.extra);
        assertNull(plain.extra.url);
        assertEquals("http://track/p1", carried.extra.url);
        assertEquals("tok", carried.extra.infraFeedback);
        assertEquals(false, carried.extra.followed);
    }

    @Test
    public void publisherWithoutIdNameOrLogoIsRejected() throws Exception {
        for (String missing : new String[] {"publisher_id", "publisher_name", "publisher_logo"}) {
            JSONObject json = new JSONObject("{\"publisher_id\":\"p1\",\"publisher_name\":\"Daily\",\"publisher_logo\":\"http://img/p1.png\"}");
            json.put(missing, "");
            try {
                PublisherInfo.fromJson(json);
                fail("a publisher without " + missing + " cannot be shown");
            } catch (JSONException expected) {
            }
        }
    }
}
