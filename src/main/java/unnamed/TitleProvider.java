/*
 * Contract for objects that supply a title as a string.
 */
package unnamed;

public interface TitleProvider {
    String getTitle();
}
