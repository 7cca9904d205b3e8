/*
 * Adapts an android.text.Layout to TextRenderer. Line data comes straight from the layout. Drawing
 * translates to the origin and applies the style's color for the current drawable state.
 */
package unnamed;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;

class TextLayoutElement implements TextRenderer {

    protected final Layout layout;

    public final TextStyle style;

    TextLayoutElement(Layout layout, TextStyle style) {
        this.layout = layout;
        this.style = style;
    }

    @Override
    public final int getLineCount() {
        return layout.getLineCount();
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public final int getBaseline() {
        // The baseline of the first line, measured from the layout's top.
        return layout.getLineBaseline(0);
    }

    @Override
    public final void draw(int currentX, int currentY, Canvas canvas, int[] state) {
        // Save and restore keep the translate from affecting later drawing.
        int count = canvas.save();
        canvas.translate(currentX, currentY);
        // The layout's own paint is recolored on every draw, so the color for the current state is
        // set before layout.draw.
        TextPaint paint = layout.getPaint();
        style.applyColor(paint, state);

        layout.draw(canvas);
        canvas.restoreToCount(count);
    }

}
