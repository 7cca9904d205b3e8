/*
 * Wraps a StaticLayout and reports its width, computed once and cached. When the text wraps, that
 * is the full layout width; otherwise it is the rounded-up width of its only line.
 */
package unnamed;

import android.text.StaticLayout;

final class MultiLineTextElement extends TextLayoutElement {

    private int cachedWidth = -1;

    MultiLineTextElement(StaticLayout layout, TextStyle style) {
        super(layout, style);
    }

    @Override
    public int getWidth() {
        if (cachedWidth < 0) {
            int lineCount = layout.getLineCount();
            if (lineCount > 1) {
                cachedWidth = layout.getWidth();
            } else {
                cachedWidth = (int) Math.ceil(layout.getLineWidth(0));
            }
        }
        return cachedWidth;
    }
}
