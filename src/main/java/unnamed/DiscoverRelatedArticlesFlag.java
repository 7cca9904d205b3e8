/*
 * Declares "DiscoverWithTestingRelatedArticles"; findFlag needs this exact string rather than the
 * class name, and the constructor passes false.
 */
package unnamed;

public final class DiscoverRelatedArticlesFlag extends AbstractTitledItem {

    DiscoverRelatedArticlesFlag() {
        super("DiscoverWithTestingRelatedArticles",
                "Test Discover related articles on internal API",
                "Testing server is asked for related Recsysy articles, switch to false to enable default configuration",
                false);
    }
}
