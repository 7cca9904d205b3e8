package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The cookie headers that the compression proxy hands on are read element by element. */
public class CookieHeaderParserTest {
    @Test
    public void elementsWithParametersAndQuotedValues() {
        HeaderElement[] elements = CookieHeaderParser.parseHeader(
                "id=42; Path=/; Secure, note=\"a \\\"b\\\" c\"");
        assertEquals(2, elements.length);
        assertEquals("id", elements[0].name);
        assertEquals("42", elements[0].value);
        assertEquals(2, elements[0].attributes.length);
        assertEquals("Path", elements[0].attributes[0].name);
        assertEquals("/", elements[0].attributes[0].value);
        assertEquals("Secure", elements[0].attributes[1].name);
        assertNull(elements[0].attributes[1].value);
        assertEquals("a \"b\" c", elements[1].value);
    }

    @Test
    public void anySyntaxErrorRejectsTheWholeHeader() {
        assertNull(CookieHeaderParser.parseHeader("id=42 junk"));
        assertNull(CookieHeaderParser.parseHeader("=42"));
        assertNull(CookieHeaderParser.parseHeader("note=\"unclosed"));
        assertNull(CookieHeaderParser.parseHeader("id=42; =x"));
    }
}
