package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FlagLoaderTest {
    @Test
    public void twoLettersGiveRegionalIndicatorPair() {
        // "no" -> U+1F1F3 U+1F1F4
        assertEquals(new String(Character.toChars(0x1F1F3)) + new String(Character.toChars(0x1F1F4)),
                FlagLoader.flagEmoji("no"));
        assertEquals(FlagLoader.flagEmoji("US"), FlagLoader.flagEmoji("us"));
    }

    @Test
    public void otherCodesGiveNull() {
        assertNull(FlagLoader.flagEmoji(null));
        assertNull(FlagLoader.flagEmoji(""));
        assertNull(FlagLoader.flagEmoji("usa"));
        assertNull(FlagLoader.flagEmoji("1a"));
    }
}
