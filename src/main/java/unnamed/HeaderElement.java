/*
 * A parsed header element: its name, its value (null without =), and its parameters (empty when
 * there are none).
 */
package unnamed;

public final class HeaderElement {
    public final String name;
    public final HeaderParam[] attributes;
    public final String value;

    HeaderElement(String name, String value, HeaderParam[] attributes) {
        this.name = name;
        this.value = value;
        this.attributes = attributes;
    }
}
