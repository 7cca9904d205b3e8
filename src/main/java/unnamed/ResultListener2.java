/*
 * Callback that receives a BitmapResource when a result is ready.
 */
package unnamed;

public interface ResultListener2 {
    void onResult(BitmapResource bitmapResource);
}
