/*
 * Parses a header made of comma-separated elements into a HeaderElement array. Each element is a
 * name with an optional =value, followed by ;name[=value] parameters. A value is either a plain
 * token or a double-quoted string with backslash escapes. The input is read one byte at a time
 * through a ByteCursor. Any syntax error makes the whole result null rather than partial.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CookieHeaderParser {
    private static void skipWhitespace(ByteCursor buffer) {
        while (isWhitespace(buffer.peek())) {
            buffer.next();
        }
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    /**
     * Example: a=1; Path=/, b="x\"y" yields element a with value 1 and parameter Path=/, then
     * element b with value x"y. Input that is empty or only whitespace gives an empty array. A
     * trailing comma is accepted. A = with no value after it makes the result null.
     */
    public static HeaderElement[] parseHeader(String value) {
        String name;
        List<HeaderElement> elements = new ArrayList();
        ByteCursor buffer = new ByteCursor(value);
        skipWhitespace(buffer);
        while (buffer.hasRemaining()) {
            name = parseToken(buffer);
            if (name == null) {
                return null;
            }
            String elementValue;
            skipWhitespace(buffer);
            if (buffer.peek() == '=') {
                buffer.next();
                skipWhitespace(buffer);
                elementValue = parseValue(buffer);
                if (elementValue == null) {
                    return null;
                }
                skipWhitespace(buffer);
            } else {
                // Without =, the element's value is null, not empty.
                elementValue = null;
            }
            List<HeaderParam> attributes = new ArrayList();
            while (buffer.peek() == ';') {
                buffer.next();
                skipWhitespace(buffer);
                String paramName = parseToken(buffer);
                if (paramName == null) {
                    return null;
                }
                skipWhitespace(buffer);
                String paramValue = null;
                if (buffer.peek() == '=') {
                    buffer.next();
                    skipWhitespace(buffer);
                    paramValue = parseValue(buffer);
                    if (paramValue == null) {
                        return null;
                    }
                }
                attributes.add(new HeaderParam(paramName, paramValue));
                skipWhitespace(buffer);
            }
            elements.add(new HeaderElement(name, elementValue, attributes.toArray(new HeaderParam[attributes.size()])));
            // After an element, only the end of input or a comma may follow. For a=1 b the cursor
            // reaches b, which is consumed and rejected, so the result is null.
            if (!buffer.hasRemaining() || buffer.next() == ',') {
                skipWhitespace(buffer);
            } else {
                return null;
            }
        }
        return elements.toArray(new HeaderElement[elements.size()]);
    }

    private static String parseValue(ByteCursor buffer) {
        // Unquoted values follow the token rules, so they end at =, a comma, a semicolon, a quote
        // or whitespace.
        if (buffer.peek() != '\"') {
            return parseToken(buffer);
        }
        if (buffer.next() != '\"') {
            return null;
        }
        StringBuilder quoted = new StringBuilder();
        while (buffer.hasRemaining()) {
            char eats = buffer.peek();
            if (eats == '\"') {
                buffer.next();
                return quoted.toString();
            } else if (eats != '\\') {
                quoted.append(eats);
                buffer.next();
            } else {
                // A backslash makes the next character literal. A backslash at the very end of
                // input is an error.
                buffer.next();
                if (buffer.hasRemaining()) {
                    quoted.append(buffer.next());
                } else {
                    return null;
                }
            }
        }
        // The input ended before the closing quote.
        return null;
    }

    private static String parseToken(ByteCursor buffer) {
        StringBuilder result = new StringBuilder();
        while (buffer.hasRemaining()) {
            char c = buffer.peek();
            if (c == '=' || c == ',' || c == ';' || c == '\"' || isWhitespace(c)) {
                break;
            }
            result.append(c);
            buffer.next();
        }
        // An empty token comes back as null, which every caller treats as a syntax error.
        if (result.length() == 0) {
            return null;
        }
        return result.toString();
    }
}
