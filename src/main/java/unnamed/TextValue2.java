package unnamed;

public class TextValue2 extends NamedValue2 {

    /**
     * Passes the text unchanged to the inherited value field.
     */
    public TextValue2(String text) {
        super(text);
    }
}
