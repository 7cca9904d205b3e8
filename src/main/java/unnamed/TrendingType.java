/*
 * Trending states: none, trending, and hot trending.
 */
package unnamed;

public enum TrendingType
{
    NONE,
    TRENDING_HOT,
    TRENDING
}
