/*
 * Base for text elements, with factories that choose the implementation. create uses a three-line
 * TruncatingTextLayout where StaticLayoutBuilder reports support, and otherwise falls back to
 * createBoring. createBoring picks a BoringTextElement for text BoringLayout accepts, then a
 * one-line TruncatingTextLayout, then a SimpleTextElement. Each element takes its height from the
 * line height in its style's shared TextPaintEntry. getMetrics and awaitLayout let callers read
 * line data and wait for background layout before drawing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.BoringLayout;
import android.text.TextPaint;

public abstract class TextElement extends LayoutElement {

    /**
     * The shared empty placeholder, built in the static block once a style exists.
     */
    @SuppressLint("StaticFieldLeak")
    public static final TextElement EMPTY;

    /**
     * Returned when there is no layout: zero lines and baseline 0.
     */
    static final TextMetrics EMPTY_METRICS = new TextMetrics() {
        @Override
        public int getLineCount() {
            return 0;
        }

        @Override
        public int getBaseline() {
            return 0;
        }
    };

    protected final TextPaintCache paintCache = TextPaintCache.getInstance();

    public final String text;

    public final TextStyle style;

    /**
     * The font's line height plus style.maxLines. TileLayout multiplies it by line counts to size
     * and center text.
     */
    public final int height;

    /**
     * Looked up once from the cache, then kept per element.
     */
    private TextPaint cachedPaint;

    static {
        Context context = placeholderContext;
        // Creates the compact style on first use, as 14 dp black default-typeface text, so EMPTY
        // has a style to use.
        if (TextStyle.compactStyle == null) {
            int compactTextSize = (int) ScreenUtil.dpToPx(14f);
            ColorStateList color = ColorStateList.valueOf(Color.BLACK);
            Typeface typeface = Typeface.DEFAULT;
            TextStyle.compactStyle = new TextStyle(compactTextSize, color, typeface);
        }
        TextStyle style = TextStyle.compactStyle;
        EMPTY = new SimpleTextElement(context, "", style);
    }

    TextElement(Context context, String text, TextStyle style) {
        super(context);
        this.text = text;
        this.style = style;

        final TextPaintCache cache = paintCache;
        UiThreads.init();
        TextPaintEntry entry = cache.getEntry(style);
        UiThreads.init();
        // -1 in the entry marks not computed. getFontMetricsInt(null) returns the recommended line
        // spacing, cached for every element of this style.
        if (entry.lineHeight < 0) {
            entry.lineHeight = entry.paint.getFontMetricsInt(null);
        }
        int lineHeight = entry.lineHeight + style.maxLines;
        this.height = lineHeight;
    }

    public static TextElement create(Context context, String text,
            TextStyle style, boolean async) {
        TextElement result;
        if (StaticLayoutBuilder.isSupported()) {
            result = new TruncatingTextLayout(context, text, style, 3, async);
        } else {
            result = createBoring(context, text, style, async);
        }
        return result;
    }

    public static TextElement createBoring(Context context, String text,
            TextStyle style, boolean async) {
        TextPaint paint = TextPaintCache.getInstance().getPaint(style);
        // isBoring returns null when the text can't use a BoringLayout with this paint, which
        // moves on to the other choices.
        final BoringLayout.Metrics metrics = BoringLayout.isBoring(text, paint);
        TextElement result;
        if (metrics != null) {
            result = new BoringTextElement(context, text, style, metrics, async);
        } else if (StaticLayoutBuilder.isSupported()) {
            result = new TruncatingTextLayout(context, text, style, 1, async);
        } else {
            result = new SimpleTextElement(context, text, style);
        }
        return result;
    }

    protected final TextPaint getPaint() {
        if (cachedPaint == null) {
            cachedPaint = paintCache.getPaint(style);
        }
        return cachedPaint;
    }

    @Override
    protected final boolean isPlaceholder() {
        // Only EMPTY is a placeholder, so only EMPTY ignores listeners.
        return this == EMPTY;
    }

    abstract TextMetrics getMetrics();

    abstract void awaitLayout();
}
