/*
 * Holds an image and a background drawable and applies both to an ImageView in one call, so they
 * change together.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DrawablePair {
    public final Drawable image;
    public final Drawable background;

    public DrawablePair(Drawable image, Drawable background) {
        this.image = image;
        this.background = background;
    }

    public final void applyTo(ImageView view) {
        view.setImageDrawable(this.image);
        view.setBackground(this.background);
    }
}
