package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup.LayoutParams;

/**
 * The text and icon layers of a content card: a title of up to three lines, a subtitle line under
 * it and a bottom line with either a count and its icon or a date. The image layer is kept here too;
 * ContentView draws it in its left inset.
 */
public final class CardLayers extends LayoutElement implements Invalidatable {

    @SuppressLint("StaticFieldLeak")
    public static final CardLayers EMPTY = new CardLayers(placeholderContext);

    private final int gap;

    private TextElement title = TextElement.EMPTY;
    private TextElement subtitle = TextElement.EMPTY;
    private TextElement date = TextElement.EMPTY;
    private TextElement count = TextElement.EMPTY;
    private ImageElement icon = ImageElement.EMPTY;
    private ImageElement image = ImageElement.EMPTY;

    CardLayers(Context context) {
        super(context);
        gap = (int) ScreenUtil.dpToPx(4f);
    }

    public static CardLayersBuilder builder(Context context, boolean selectable) {
        return new CardLayersBuilder(context, selectable);
    }

    @Override
    protected final void measure(int width, int height) {
        int bottomLine = Math.max(date.height, count.height);
        title.layoutIfChanged(width, title.height * 3);
        subtitle.layoutIfChanged(width, subtitle.height);
        // A MATCH_PARENT height means the height comes from content: the title as laid out, the
        // subtitle line, the gap and the bottom line.
        if (height == LayoutParams.MATCH_PARENT) {
            height = title.measuredHeight + subtitle.measuredHeight + gap + bottomLine;
        }
        super.measure(width, height);
        icon.layoutIfChanged(bottomLine, bottomLine);
        int iconWidth = icon.measuredWidth > 0 ? icon.measuredWidth + gap : 0;
        count.layoutIfChanged(Math.max(0, width - iconWidth), count.height);
        date.layoutIfChanged(width, date.height);
    }

    @Override
    protected final void draw(int left, int top, Canvas canvas, int[] state) {
        // WRAP_CONTENT is still the "never measured" value here, so there is nothing to draw yet.
        if (measuredWidth == LayoutParams.WRAP_CONTENT
                || measuredHeight == LayoutParams.WRAP_CONTENT) {
            return;
        }
        if (BitmapUtils.isCurrentCanvas(canvas)) {
            title.awaitLayout();
            subtitle.awaitLayout();
            date.awaitLayout();
            count.awaitLayout();
        }
        title.drawAt(left, top, canvas, state);
        subtitle.drawAt(left, top + title.measuredHeight, canvas, state);

        int bottomTop = top + measuredHeight - Math.max(date.height, count.height);
        date.drawAt(left, bottomTop, canvas, state);
        icon.drawAt(left, bottomTop, canvas, state);
        int countLeft = left + (icon.measuredWidth > 0 ? icon.measuredWidth + gap : 0);
        count.drawAt(countLeft, bottomTop, canvas, state);
    }

    /**
     * Lays out the image layer in a box of the given size and draws it there.
     */
    final void drawImage(int left, int top, int width, int height, Canvas canvas, int[] state) {
        image.layoutIfChanged(width, height);
        image.drawAt(left, top, canvas, state);
    }

    @Override
    protected final boolean isPlaceholder() {
        return this == EMPTY;
    }

    @Override
    public final void onAttached() {
        image.onAttached();
        icon.onAttached();
    }

    @Override
    public final void onDetached() {
        image.onDetached();
        icon.onDetached();
    }

    /**
     * These static accessors return the value they store.
     */
    public static TextElement setTitle(CardLayers layers, TextElement title) {
        layers.title = title;
        return title;
    }

    public static TextElement setSubtitle(CardLayers layers, TextElement subtitle) {
        layers.subtitle = subtitle;
        return subtitle;
    }

    public static TextElement setDate(CardLayers layers, TextElement date) {
        layers.date = date;
        return date;
    }

    public static TextElement setCount(CardLayers layers, TextElement count) {
        layers.count = count;
        return count;
    }

    public static ImageElement setIcon(CardLayers layers, ImageElement icon) {
        layers.icon = icon;
        return icon;
    }

    public static ImageElement setImage(CardLayers layers, ImageElement image) {
        layers.image = image;
        return image;
    }

    public static TextElement titleLayer(CardLayers layers) {
        return layers.title;
    }

    public static TextElement subtitleLayer(CardLayers layers) {
        return layers.subtitle;
    }

    public static TextElement dateLayer(CardLayers layers) {
        return layers.date;
    }

    public static TextElement countLayer(CardLayers layers) {
        return layers.count;
    }

    public static ImageElement iconLayer(CardLayers layers) {
        return layers.icon;
    }

    public static ImageElement imageLayer(CardLayers layers) {
        return layers.image;
    }
}
