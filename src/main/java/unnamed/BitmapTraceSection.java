package unnamed;

/**
 * The name of a section of work, under which it is traced.
 */
public final class BitmapTraceSection {
    public final String name;

    public BitmapTraceSection(String name) {
        this.name = name;
    }
}
