/*
 * View contract for an ad slot: show and hide, tint, icon and reveal color.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface AdSlotView extends CanvasPainter {
    void show();

    void setTint(int bgTint);

    void setIcon(Drawable icon);

    void setColor(RevealInfo circleColor);

    void hide();

    RevealInfo getColor();

    int getTint();
}
