package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The articles that the Discover feed has loaded, in feed order. */
public final class DiscoverArticles {
    public final List<DiscoverArticle> articles = new ArrayList<>();
}
