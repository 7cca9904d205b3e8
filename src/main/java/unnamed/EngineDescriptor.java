package unnamed;

/**
 * A search engine built into the program: its name, search URL and suggestion URL.
 */
final class EngineDescriptor {
    final String name;
    final String searchUrl;
    final String suggestUrl;

    EngineDescriptor(String name, String searchUrl, String suggestUrl) {
        this.name = name;
        this.searchUrl = searchUrl;
        this.suggestUrl = suggestUrl;
    }
}
