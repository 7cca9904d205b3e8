package unnamed;

/**
 * The keywords of a search engine, as one string.
 */
public class Keywords {
    public final String value;

    public Keywords(String value) {
        this.value = value;
    }
}
