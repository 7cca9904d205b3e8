/*
 * A ClickableSpan that draws in one fixed text color and paints a highlight background only while
 * its package-visible highlighted flag is set, which ClickableLinkMovement toggles during a touch.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColorClickableSpan extends ClickableSpan
{
    /**
     * Set and cleared by ClickableLinkMovement.setActiveSpan; read at each redraw.
     */
    boolean highlighted;
    private final int textColor;
    private final int highlightColor;

    public ColorClickableSpan(int textColor, int highlightColor) {
        this.textColor = textColor;
        this.highlightColor = highlightColor;
    }

    /**
     * Does not call the superclass, so ClickableSpan's default link color and underline are not
     * applied.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.bgColor = highlighted ? highlightColor : Color.TRANSPARENT;
        ds.setColor(textColor);
    }
}
