package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A view whose content can be shown through a growing or shrinking circle (see
 * CircularRevealHelper).
 * superDraw and superIsOpaque reach the view's own drawing, so the helper does not recurse into
 * the overridden draw and isOpaque.
 */
public interface RevealWidget {
    boolean superIsOpaque();

    void superDraw(Canvas canvas);

    void buildRevealCache();

    void destroyRevealCache();

    void setTint(int color);

    int getTint();

    void setOverlayDrawable(Drawable drawable);

    void setRevealState(RevealInfo revealState);

    RevealInfo getRevealState();
}
