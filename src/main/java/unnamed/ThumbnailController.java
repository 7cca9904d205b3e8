/*
 * Chooses what a row's thumbnail shows from two DrawablePairs: pendingImage, set by
 * DownloadViewHolder, for unselected rows, and placeholder, fixed at construction, for selected
 * ones. Without animation the pair is applied directly. With animation, a cached DrawableSwitcher
 * animates between first (pendingImage) and second (placeholder). A null pendingImage on an
 * unselected row clears the view.
 */
package unnamed;

import android.widget.ImageView;

final class ThumbnailController {
    private final ImageView imageView;
    private final DrawablePair placeholder;
    /**
     * Replaced by bindItem; getTransition compares it by identity to decide whether the cached
     * switcher is reused.
     */
    DrawablePair pendingImage;
    DrawableSwitcher transition;

    ThumbnailController(ImageView view, DrawablePair drawablePair) {
        imageView = view;
        placeholder = drawablePair;
    }

    /**
     * The switcher is built from the image passed and reused while that image stays the same. A
     * different image causes a new switcher to be built.
     */
    private DrawableSwitcher getTransition(DrawablePair image) {
        if (transition != null && transition.first == image) {
            return transition;
        }
        DrawableSwitcher transition = new DrawableSwitcher(imageView, image, placeholder);
        this.transition = transition;
        return transition;
    }

    final void updateImage(boolean selected, boolean animate) {
        if (selected) {
            if (pendingImage != null && animate) {
                DrawableSwitcher switcher = getTransition(pendingImage);
                // A switch toward placeholder starts only when placeholder isn't already
                // displayed. While a switch is running and not showing placeholder, switchTo is
                // used instead of a fresh start.
                if (switcher.pending == null) {
                    if (switcher.imageView.getDrawable() != switcher.second.image) {
                        switcher.startSwitch(switcher.first, switcher.second, -1);
                    }
                } else {
                    DrawableSwitchAnimator running = switcher.pending;
                    if (running.shownDrawables != running.owner.second) {
                        switcher.switchTo(switcher.first, switcher.second);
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
            DrawableSwitcher switcher = getTransition(pendingImage);
            // Mirror of the selected case: this switches back to pendingImage only when
            // placeholder is what's displayed or being shown.
            if (switcher.pending == null) {
                if (switcher.imageView.getDrawable() == switcher.second.image) {
                    switcher.startSwitch(switcher.second, switcher.first, -1);
                }
            } else {
                DrawableSwitchAnimator running = switcher.pending;
                if (running.shownDrawables == running.owner.second) {
                    switcher.switchTo(switcher.second, switcher.first);
                }
            }
        }
    }
}
