// Stand-in for the myTarget ad SDK's close button (the SDK is not served by any registry): a clickable image of
// the close mark; a bitmap from the ad server is drawn at its own size, the SDK's drawn one as is.
package com.my.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class CloseButton extends ImageView {
    public CloseButton(Context context) {
        super(context);
        setClickable(true);
        setContentDescription("close");
    }

    /** fromServer: the bitmap is the ad's own close image. */
    public void setBitmap(Bitmap bitmap, boolean fromServer) {
        setImageBitmap(bitmap);
        setScaleType(fromServer ? ScaleType.FIT_CENTER : ScaleType.CENTER);
    }
}
