/*
 * Interface through which a caller is handed a Bitmap once it is ready.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {

    @ClassRetention()
    void onBitmapReady(Bitmap bitmap);
}
