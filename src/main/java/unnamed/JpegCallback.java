/*
 * Receives a captured JPEG on the main thread. The second argument carries the camera's JPEG
 * quality setting.
 */
package unnamed;

public interface JpegCallback {
    void onJpegData(byte[] imageData, int imageSize);
}
