/*
 * Drawable factory for the card icon that ignores the context and returns the owning card's
 * roundBitmap result, so each loaded icon bitmap gets rounded corners.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

final class RoundedBitmapTransformation implements BadgeRenderer {

    private final NativeAdCard owner;

    RoundedBitmapTransformation(NativeAdCard nativeAdCard) {
        this.owner = nativeAdCard;
    }

    @Override
    public final Drawable render(Context context, Bitmap bitmap) {
        return this.owner.roundBitmap(bitmap);
    }
}
