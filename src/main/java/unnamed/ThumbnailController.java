package unnamed;

import android.widget.ImageView;

/**
 * Switches the thumbnail between the item image (pendingImage) and the placeholder, either
 * instantly or with an animation.
 */
final class ThumbnailController {
    private final ImageView imageView;
    private final DrawablePair placeholder;
    DrawablePair pendingImage;
    DrawableSwitcher transition;

    ThumbnailController(ImageView view, DrawablePair drawablePair) {
        imageView = view;
        placeholder = drawablePair;
    }

    /**
     * The switcher is built once from the first image passed and then reused. Later images never
     * replace the one it holds.
     */
    private DrawableSwitcher getTransition(DrawablePair image) {
        if (transition != null) {
            return transition;
        }
        DrawableSwitcher transition = new DrawableSwitcher(imageView, image, placeholder);
        this.transition = transition;
        return transition;
    }

    final void updateImage(boolean selected, boolean animate) {
        if (selected) {
            // When selected, this animates toward the placeholder or reverses a transition heading
            // to the image. It does nothing if it is already there.
            if (pendingImage != null && animate) {
                DrawableSwitcher switcher = getTransition(pendingImage);
                if (switcher.currentTransition == null) {
                    if (switcher.imageView.getDrawable() != switcher.placeholder.drawable) {
                        switcher.startTransition(switcher.image, switcher.placeholder, -1);
                    }
                } else {
                    DrawableTransition running = switcher.currentTransition;
                    if (running.target != running.switcher.placeholder) {
                        switcher.reverseTransition(switcher.image, switcher.placeholder);
                    }
                }
            } else {
                placeholder.applyTo(imageView);
            }
        } else if (pendingImage == null) {
            imageView.setImageDrawable(null);
            imageView.setBackground(null);
        } else if (!animate) {
            pendingImage.applyTo(imageView);
        } else {
            // When unselected and animated, this is the mirror case, moving from the placeholder
            // back to the image.
            DrawableSwitcher switcher = getTransition(pendingImage);
            if (switcher.currentTransition == null) {
                if (switcher.imageView.getDrawable() == switcher.placeholder.drawable) {
                    switcher.startTransition(switcher.placeholder, switcher.image, -1);
                }
            } else {
                DrawableTransition running = switcher.currentTransition;
                if (running.target == running.switcher.placeholder) {
                    switcher.reverseTransition(switcher.placeholder, switcher.image);
                }
            }
        }
    }
}
