/*
 * Single-method callback that receives a progress value as a float.
 */
package unnamed;

public interface ProgressCallback {
    void setProgress(float progress);
}
