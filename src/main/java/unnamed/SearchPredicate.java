/*
 * Decides whether a search key qualifies for prefix-wide matching.
 */
package unnamed;

interface SearchPredicate {
  boolean matches(String key);
}
