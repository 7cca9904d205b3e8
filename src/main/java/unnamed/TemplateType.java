package unnamed;

/**
 * Where a search url template carries the search term: nowhere that can be read back, in one
 * query parameter, or in the path.
 */
public final class TemplateType {
    public static final int NONE = 0;
    public static final int QUERY = 1;
    public static final int PATH = 2;

    private TemplateType() {
    }
}
