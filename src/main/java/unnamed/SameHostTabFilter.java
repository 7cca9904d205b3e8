/*
 * Matches removable tabs whose URL has the same host as the stored host, as UrlUtils.isSameHost
 * decides.
 */
package unnamed;

public final class SameHostTabFilter implements TabFilter {
    final TabModel outer;
    final String host;

    public SameHostTabFilter(TabModel outer, String host) {
        this.outer = outer;
        this.host = host;
    }

    @Override
    public final boolean matches(FavoriteNode tab) {
        return tab.isRemovable() && UrlUtils.isSameHost(host, tab.getUrl());
    }
}
