/*
 * Receives the width and height an image view reports once it is measured.
 */
package unnamed;

public interface SizeListener {
    void onImageSize(int width, int height);
}
