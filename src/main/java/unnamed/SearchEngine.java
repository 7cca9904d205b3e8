package unnamed;

/**
 * A search engine: its name, icon, search URL and suggestions.
 */
public interface SearchEngine {
}
