package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Links that leave the browser: mail and WTAI links become the intents that other apps handle (a
 * WTAI phone call is rerouted as a tel: link, a WTAI contact carries its fields as extras), and
 * plain web links stay in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlRoutingTest {
    private final List<Intent> intents = new ArrayList<>();
    private final List<Boolean> exact = new ArrayList<>();

    @Before
    public void catchIntents() {
        UrlRouter.setExternalHandler(new ExternalHandler() {
            @Override
            public boolean interceptIntent(Intent intent, boolean matchesExact) {
                intents.add(intent);
                exact.add(matchesExact);
                return true;
            }

            @Override
            public boolean interceptUri(Uri uri, String mimeType) {
                return false;
            }
        });
    }

    @After
    public void release() {
        UrlRouter.setExternalHandler(null);
    }

    @Test
    public void wtaiAndMailLinksBecomeIntents() {
        assertTrue(UrlRouter.handleUrl("mailto:someone@example.com", null));
        assertEquals(Intent.ACTION_SENDTO, intents.get(0).getAction());

        // A phone call is turned into a tel: link, without exact-match interception.
        assertTrue(UrlRouter.handleUrl("wtai://wp/mc;5551234", null));
        assertEquals("tel:5551234", intents.get(1).getDataString());
        assertFalse(exact.get(1));

        // Three fields fill the phone, name and notes of a new contact.
        assertTrue(UrlRouter.handleUrl("wtai://wp/ap;5550000;Ann;Met at the fair", null));
        Intent contact = intents.get(2);
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, contact.getData());
        assertEquals("5550000", contact.getStringExtra("phone"));
        assertEquals("Ann", contact.getStringExtra("name"));
        assertEquals("Met at the fair", contact.getStringExtra("notes"));
    }

    @Test
    public void aMailLinkIsHandedOnAsWrittenWithItsEscapesKept() {
        assertTrue(UrlRouter.handleUrl("mailto:someone@example.com?subject=Tom%20%26%20Jerry", null));
        assertEquals("mailto:someone@example.com?subject=Tom%20%26%20Jerry", intents.get(0).getDataString());
    }

    @Test
    public void malformedWtaiAndWebLinksAreNotTakenAway() {
        // The authority must be "wp" and the path a known request.
        assertFalse(UrlRouter.handleUrl("wtai://other/mc;5551234", null));
        assertFalse(UrlRouter.handleUrl("wtai://wp/xx;1", null));
        assertFalse(UrlRouter.handleUrl("https://example.com/page", null));
        assertTrue(intents.isEmpty());
        assertFalse(UrlRouter.handleUrl(null, null));
    }
}
