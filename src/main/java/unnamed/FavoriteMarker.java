/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package unnamed;

public class FavoriteMarker {
}
