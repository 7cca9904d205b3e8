/*
 * Supplies a string for a given size; ImageElement uses it to get an image URL.
 */
package unnamed;

public interface TextSource {
    String getText(int width, int height);
}
