package unnamed;

/**
 * Gives the search engine that searches and remote suggestions currently go through.
 */
public interface SearchCallback {
    SearchBarEngine getCurrentEngine();
}
