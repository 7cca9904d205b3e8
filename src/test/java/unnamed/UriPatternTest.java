package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriPatternTest {
    private static UriPattern pattern(String text) {
        return new UriPatternCompiler().compile(text);
    }

    @Test
    public void starMatchesAnyRunAndLiteralsMustMatchWholly() {
        UriPattern png = pattern("abc*.png");
        assertTrue(png.matches("abc.png"));
        assertTrue(png.matches("abcdef.png"));
        assertFalse(png.matches("abc.pngx"));
        assertFalse(png.matches("xabc.png"));
        assertTrue(pattern("*").matches(""));
        assertEquals("abc*.png", png.toString());
    }

    @Test
    public void starsBacktrackToLaterOccurrences() {
        UriPattern p = pattern("a*b*c");
        assertTrue(p.matches("aXbYbZc"));
        assertTrue(p.matches("abbc"));
        assertFalse(p.matches("aXbYbZ"));
        // Only the last "b" is followed by "c".
        assertTrue(pattern("*b.c").matches("b.cb.c"));
    }

    @Test
    public void questionMarkTakesExactlyOneCharacter() {
        UriPattern p = pattern("img?.jpg");
        assertTrue(p.matches("img1.jpg"));
        assertFalse(p.matches("img.jpg"));
        assertFalse(p.matches("img12.jpg"));
        // A surrogate pair is one character for '?'.
        assertTrue(p.matches("img\uD83D\uDE00.jpg"));
        // "*?" needs at least one character.
        assertFalse(pattern("a*?").matches("a"));
        assertTrue(pattern("a*?").matches("ab"));
    }

    @Test
    public void manyStarsGrowTheBacktrackingStack() {
        StringBuilder text = new StringBuilder();
        StringBuilder input = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            text.append("*x").append(i);
            input.append("-x").append(i);
        }
        assertTrue(pattern(text.toString()).matches(input.toString()));
        assertFalse(pattern(text.toString() + "y").matches(input.toString()));
    }
}
