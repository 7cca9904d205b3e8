/*
 * Receives the bitmap for an ImageElement's remote load and installs it as that element's
 * drawable. It also carries what the element's measure needs to start the load: the context, the
 * URL source, the one-shot pending flag and the LevelHolder that reports the load's level.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class ImageLoadCallback extends SimpleCallback {

    final ImageElement owner;
    final Context context;
    final TextSource textSource;

    boolean pending = true;
    final LevelHolder levelSource = new LevelHolder();

    ImageLoadCallback(ImageElement owner, Context context, TextSource textSource) {
        this.owner = owner;
        this.context = context;
        this.textSource = textSource;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap, boolean immediate) {
        // A null bitmap leaves the placeholder in place.
        if (bitmap != null) {
            owner.drawable = new BitmapDrawable(context.getResources(), bitmap);
            // The bounds fill the measured box and the offsets reset to 0, so the bitmap is
            // stretched to the element rather than centered.
            owner.drawable.setBounds(0, 0, owner.measuredWidth, owner.measuredHeight);
            owner.offsetX = 0;
            owner.offsetY = 0;
            // Only a bitmap that arrives later fades in; an immediate result shows at once.
            if (!immediate) {
                owner.fade = new FadeAnimation2();
            }
            owner.invalidate();
        }
    }
}
