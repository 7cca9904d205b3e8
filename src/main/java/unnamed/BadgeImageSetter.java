/*
 * Fills badge image views in one container: each call finds the ImageView with the given id,
 * applies the stored colour filter and a fixed alpha, then sets the bitmap, which may be null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.view.View;
import android.widget.ImageView;

final class BadgeImageSetter implements BadgeImageCallback {
    final PrivacyManager owner;
    final View container;
    final ColorFilter filter;
    final float alpha;

    BadgeImageSetter(PrivacyManager owner, View container, ColorFilter filter) {
        this.owner = owner;
        this.container = container;
        this.filter = filter;
        // Alpha is fixed at 0.38 for every badge, whatever filter is passed in.
        this.alpha = 0.38F;
    }

    @Override
    public final void setBadgeImage(int badge, Bitmap bitmap) {
        ImageView imageView = (ImageView) this.container.findViewById(badge);
        imageView.setColorFilter(this.filter);
        imageView.setAlpha(this.alpha);
        imageView.setImageBitmap(bitmap);
    }
}
