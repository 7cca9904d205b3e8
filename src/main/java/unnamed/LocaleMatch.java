package unnamed;

/**
 * Result of locale matching: the name and code of the best matching available language pack
 *
 */
public final class LocaleMatch {

    /**
     * Name of language pack
     */
    public final String name;
    /**
     * Code of language pack
     */
    public final String code;

    private LocaleMatch(String name, String code) {
        this.name = name;
        this.code = code;
    }

    // Package-level access to the private constructor
    LocaleMatch(String name, String code, byte b) {
        this(name, code);
    }

}
