package unnamed;

/**
 * The name of a section of work, under which it is traced.
 */
public final class TraceSection {
    public final String name;

    public TraceSection(String name) {
        this.name = name;
    }
}
