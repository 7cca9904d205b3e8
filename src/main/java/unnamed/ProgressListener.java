/*
 * Callback receiving a single float progress value.
 */
package unnamed;

public interface ProgressListener {

    void onProgress(float progress);
}
