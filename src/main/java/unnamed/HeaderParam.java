/*
 * A parsed parameter; its value is null when no = followed the name.
 */
package unnamed;

public final class HeaderParam {
    public final String name;
    public final String value;

    HeaderParam(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
