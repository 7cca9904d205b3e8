/*
 * Callback that receives a bitmap, possibly null, for one view id.
 */
package unnamed;

import android.graphics.Bitmap;

interface BadgeImageCallback {
    void setBadgeImage(int viewId, Bitmap bitmap);
}
