/*
 * Builds an Android StaticLayout for the text, ellipsized at the end and limited to maxLines, and
 * wraps it with the style in a TextLayoutElement. When measured as a single line with unbounded
 * width, it sizes itself to the text's natural width.
 */
package unnamed;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

final class TruncatingTextLayout
extends TextLayoutBase
{
    private final int maxLines;

    TruncatingTextLayout(Context context, String text, TextStyle style, int maxLines, boolean hyphenate)
    {
        super(context, text, style, hyphenate);

        this.maxLines = maxLines;
    }

    @Override
    protected final TextRenderer createLayout(int availableWidth)
    {
        String text = this.text;
        TextPaint paint = getPaint();
        TextStyle style = this.style;
        int maxLines = this.maxLines;

        TextRenderer layout;
        StaticLayoutBuilder builder = StaticLayoutBuilder.obtain(text, text.length(), paint, availableWidth);
        builder.alignment = Layout.Alignment.ALIGN_NORMAL;
        StaticLayoutBuilder truncatingBuilder = builder.setLineSpacing(style.maxLines).disableIncludePad();
        truncatingBuilder.ellipsize = TextUtils.TruncateAt.END;
        truncatingBuilder.maxLines = maxLines;
        StaticLayout staticLayout = truncatingBuilder.build();
        // A null result from the limited build is handled by the branch below, so a
        // TextLayoutElement is created either way.
        if (staticLayout != null)
            layout = new TextLayoutElement(staticLayout, style);
        else
        {
            // Same layout again, without the line limit
            StaticLayoutBuilder defaultBuilder = StaticLayoutBuilder.obtain(text, text.length(), paint, availableWidth);
            defaultBuilder.alignment = Layout.Alignment.ALIGN_NORMAL;
            StaticLayoutBuilder defaultLayout = defaultBuilder.setLineSpacing(style.maxLines).disableIncludePad();
            defaultLayout.ellipsize = TextUtils.TruncateAt.END;
            layout = new TextLayoutElement(defaultLayout.build(), style);
        }
        return layout;
    }

    @Override
    protected final void measure(int width, int height)
    {
        // A width of -1 means unbounded. For a one-line layout, the natural text width is measured
        // and rounded up, so 83.2 px becomes 84, giving the line exactly the room it needs. All
        // other cases pass the width through unchanged.
        int ceil = (maxLines == 1 && width == -1) ? ((int) Math.ceil(Layout.getDesiredWidth(text, getPaint()))) : width;
        super.measure(ceil, height);
    }
}
