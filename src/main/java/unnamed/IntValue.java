package unnamed;

public class IntValue {
    public final int value;

    private IntValue(int value) {
        this.value = value;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    public IntValue(int v, byte ignored) {
        this(v);
    }
}
