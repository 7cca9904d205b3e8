// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package k;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

/** Image buttons of the browser's control panel. */
public final class d {
    private d() {
    }

    /** An image view showing a base64 "data:" image, with the given padding on every side. */
    public static ImageView a(Context context, String dataUri, int padding) {
        ImageView view = new ImageView(context);
        int comma = dataUri.indexOf(',');
        if (comma >= 0) {
            byte[] bytes = Base64.decode(dataUri.substring(comma + 1), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
