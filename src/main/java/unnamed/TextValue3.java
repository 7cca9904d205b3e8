package unnamed;

/**
 * Holds one mutable string value.
 */
public class TextValue3 {
    public String value;

    public TextValue3(String string) {
        value = string;
    }
}
