/*
 * Describes text appearance (a color state list, size, typeface and a max line count) and applies
 * the state color to a TextPaint. fromContext builds one shared style from resources on its first
 * call and returns that same object afterwards, whatever context is passed later.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TextStyle
{
    public static TextStyle alternateStyle;
    public static TextStyle defaultStyle;
    private static TextStyle sharedStyle;
    static TextStyle compactStyle;
    public final ColorStateList textColors;
    public final int textSize;
    public final Typeface typeface;
    public final int maxLines;

    public static TextStyle fromContext(Context context)
    {
        if (sharedStyle == null)
        {
            int textSize = context.getResources().getDimensionPixelSize(R.dimen.hero_logo_search_hint_text_size);
            ColorStateList textColors = ColorCompat.getColorStateList(context, R.color.black87);
            Typeface typeface = Typeface.SANS_SERIF;
            sharedStyle = new TextStyle(textSize, textColors, typeface);
        }
        return sharedStyle;
    }

    public TextStyle(int textSize, ColorStateList textColors, Typeface typeface)
    {
        // maxLines defaults to 0 here.
        this(textSize, textColors, typeface, 0);
    }

    public TextStyle(int textSize, ColorStateList textColors, Typeface typeface, int maxLines)
    {
        this.textSize = textSize;
        this.textColors = textColors;
        this.typeface = typeface;
        this.maxLines = maxLines;
    }

    void applyColor(TextPaint textPaint, int[] color)
    {
        // Picks the color for the given view state set, or black when the list has no match for
        // it.
        int colorForState = this.textColors.getColorForState(color, Color.BLACK);
        textPaint.setColor(colorForState);
    }
}
