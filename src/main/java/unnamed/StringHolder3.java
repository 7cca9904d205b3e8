package unnamed;

/**
 * The name of a section of work, under which it is traced.
 */
public final class StringHolder3 {
    public final String name;

    public StringHolder3(String name) {
        this.name = name;
    }
}
