/*
 * Predicate used by TabModel searches to decide which non-folder nodes match.
 */
package unnamed;

interface TabFilter {
    boolean matches(FavoriteNode tab);
}
