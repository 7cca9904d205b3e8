package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The news editions suggested to a user: without a SIM or a mobile network the country is taken
 * from the device's locale, and it weighs twice in the vote.
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleResolverTest {
    @Test
    public void withoutSimOrNetworkTheCountryComesFromTheLocaleAndCountsTwice() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("de", "AT"));
        try {
            List<Language> suggestions = LocaleResolver.getSuggestedLocales();

            assertEquals(5, suggestions.size());
            // No carrier: no suggestion from the mobile network's country.
            assertNull(suggestions.get(0));
            Language guess = suggestions.get(1);
            assertEquals("at", guess.country);
            assertEquals(guess, suggestions.get(2));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
