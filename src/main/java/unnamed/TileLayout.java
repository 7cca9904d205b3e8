/*
 * Lays out and draws one tile from up to eight parts. These are a title of up to three lines, a
 * footer along the bottom after the leading view, and subtitle and meta at the bottom right. An
 * image sits beside meta, aligned to its baseline, a badge sits in the top-right corner, and there
 * are leading and trailing views. Every part starts as a shared placeholder and is replaced
 * through the static setters or the builder. measure derives the height, reserves a square of that
 * height plus a gap on the right, and lays out each part in the remaining width. draw places the
 * parts using their measured sizes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup.LayoutParams;

public final class TileLayout extends LayoutElement implements Invalidatable {

    @SuppressLint("StaticFieldLeak")
    public static final TileLayout EMPTY = new TileLayout(placeholderContext);

    /**
     * 8 dp of spacing, also read by TileView to place the leading and trailing views.
     */
    final int gap;

    private TextElement title = TextElement.EMPTY;

    private TextElement subtitle = TextElement.EMPTY;

    private TextElement meta = TextElement.EMPTY;

    private ImageElement image = ImageElement.EMPTY;

    TextElement footer = TextElement.EMPTY;

    ImageElement badge = ImageElement.EMPTY;

    /**
     * Both views start as the shared ViewElement.instance.
     */
    ViewElement leading = ViewElement.instance;

    ViewElement trailing = ViewElement.instance;

    /**
     * The default gap dimension, subtracted from the footer's width; it is 0 for the placeholder,
     * whose empty context has no resources.
     */
    private final int startInset;
    private final int bottomInset;
    private final int imageGap;

    TileLayout(Context context) {
        super(context);
        // Spacing is converted from dp once, at construction.
        gap = (int) ScreenUtil.dpToPx(8f);
        bottomInset = (int) ScreenUtil.dpToPx(2f);
        imageGap = (int) ScreenUtil.dpToPx(4f);
        startInset = context == placeholderContext
                ? 0
                : context.getResources().getDimensionPixelSize(R.dimen.default_gap);
    }

    public static TileLayoutBuilder newBuilder(Context context, boolean leftToRight) {
        return new TileLayoutBuilder(context, leftToRight);
    }

    @Override
    public final void measure(int width, int height) {
        // MATCH_PARENT asks for the natural height: three title lines, a gap and the taller of
        // meta and subtitle. With title 20, gap 8, meta 16 and subtitle 18, that is 60+8+18 = 86.
        if (height == LayoutParams.MATCH_PARENT) {
            height = title.height * 3 + gap + Math.max(meta.height, subtitle.height);
        }
        super.measure(width, height);
        // Text gets the width left after a square of the tile's height and a gap, clamped at 0.
        width = Math.max(0, width - height - gap);

        // Subtitle and meta take their natural widths, and the image is offered a square of meta's
        // line height.
        subtitle.layoutIfChanged(LayoutParams.MATCH_PARENT, subtitle.height);
        meta.layoutIfChanged(LayoutParams.MATCH_PARENT, meta.height);
        image.layoutIfChanged(meta.height, meta.height);

        leading.layoutIfChanged(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        trailing.layoutIfChanged(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The footer gets what remains after subtitle, meta, a gap, both views and the start
        // inset; for example, 300 - 60 - 40 - 8 - 0 - 0 - 16 = 176.
        int footerWidth = width - subtitle.measuredWidth - meta.measuredWidth - gap
                - leading.measuredWidth - trailing.measuredWidth - startInset;
        // The image and its gap are subtracted only when the image has a width, so an empty image
        // costs nothing.
        if (image.measuredWidth > 0) {
            footerWidth -= image.measuredWidth + imageGap;
        }
        footerWidth = Math.max(0, footerWidth);
        footer.layoutIfChanged(footerWidth, footer.height);
        // The title gets the full text width and room for three lines.
        title.layoutIfChanged(width, title.height * 3);

        // The badge is offered a square of the tile's height.
        badge.layoutIfChanged(height, height);
    }

    @Override
    public final void draw(int left, int top, Canvas canvas, int[] state) {
        // Not measured yet, so nothing is placed.
        if (measuredWidth == LayoutParams.WRAP_CONTENT
                || measuredHeight == LayoutParams.WRAP_CONTENT) {
            return;
        }

        // For a canvas that isCurrentCanvas accepts, this blocks until background text layouts
        // finish so they appear in this pass. Otherwise unfinished text is skipped, because its
        // draw finds no layout.
        if (BitmapUtils.isCurrentCanvas(canvas)) {
            footer.awaitLayout();
            subtitle.awaitLayout();
            title.awaitLayout();
        }

        // Title
        int titleLines = title.getMetrics().getLineCount();
        // Zero lines means EMPTY or no layout yet, so the title is not drawn.
        if (titleLines > 0) {
            int titleHeight = title.measuredHeight;
            // Centered as if the title had at least two lines
            titleLines = Math.max(2, titleLines);
            int titleTextHeight = title.height * titleLines;
            // The title is centered in its measured box. A box of 60 with line height 20, where
            // one line counts as two, gives 40, so the top moves down 10.
            int titleTop = top + (titleHeight - titleTextHeight) / 2;
            title.drawAt(left, titleTop, canvas, state);
        }

        final int rowHeight = measuredHeight;
        // The same text width measure used, excluding the badge square and gap.
        int rowWidth = measuredWidth - rowHeight - gap;

        // Footer, right of the leading view
        int leadingLeft = left + leading.measuredWidth;
        // The footer sits on the bottom edge, raised by the 2 dp inset.
        int leadingTop = top + rowHeight - footer.measuredHeight - bottomInset;
        footer.drawAt(leadingLeft, leadingTop, canvas, state);

        // Subtitle and meta
        int rightEdge = left + rowWidth - trailing.measuredWidth;
        // The subtitle is right-aligned against the trailing view; meta sits just to its left, and
        // both sit on the bottom edge.
        int subtitleLeft = rightEdge - subtitle.measuredWidth;
        int subtitleTop = top + rowHeight - subtitle.measuredHeight;
        subtitle.drawAt(subtitleLeft, subtitleTop, canvas, state);

        int metaLeft = subtitleLeft - meta.measuredWidth;
        int metaTop = top + rowHeight - meta.measuredHeight;
        meta.drawAt(metaLeft, metaTop, canvas, state);

        // Image aligned with meta
        int imageLeft = metaLeft - (image.measuredWidth + imageGap);
        // The image starts bottom-aligned, left of meta by its width plus the 4 dp gap.
        int imageTop = top + rowHeight - image.measuredHeight;
        TextMetrics metaMetrics = meta.getMetrics();
        // When meta has lines, the image moves down by meta's baseline and up by the drawable's
        // visible height. That height is the intrinsic height plus the centering offset, minus any
        // bottom padding of a PaddedDrawable. For example, baseline 14, height 16, offset 0 and
        // padding 2 give a shift of 0.
        if (metaMetrics.getLineCount() > 0) {
            int offset = metaMetrics.getBaseline();
            UiThreads.init();
            // Without a drawable, only the baseline shift applies.
            if (image.drawable != null) {
                int imageBottom = image.drawable.getIntrinsicHeight() + image.offsetY;
                if (image.drawable instanceof PaddedDrawable) {
                    imageBottom -= ((PaddedDrawable) image.drawable).state.padding.bottom;
                }
                offset -= imageBottom;
            }
            imageTop += offset;
        }
        image.drawAt(imageLeft, imageTop, canvas, state);

        // Badge
        int badgeLeft = left + measuredWidth - badge.measuredWidth;
        // The badge's right edge meets the tile's right edge, at the top.
        int badgeTop = top;
        badge.drawAt(badgeLeft, badgeTop, canvas, state);
    }

    /**
     * Each static setter stores the part and returns it.
     */
    public static ImageElement setImage(TileLayout layout, ImageElement image) {
        layout.image = image;
        return image;
    }

    public static TextElement getTitle(TileLayout layout) {
        return layout.title;
    }

    public static TextElement setTitle(TileLayout layout, TextElement title) {
        layout.title = title;
        return title;
    }

    public static TextElement getSubtitle(TileLayout layout) {
        return layout.subtitle;
    }

    public static TextElement setFooter(TileLayout layout, TextElement footer) {
        layout.footer = footer;
        return footer;
    }

    public static TextElement getMeta(TileLayout layout) {
        return layout.meta;
    }

    public static TextElement setSubtitle(TileLayout layout, TextElement subtitle) {
        layout.subtitle = subtitle;
        return subtitle;
    }

    public static ImageElement getImage(TileLayout layout) {
        return layout.image;
    }

    public static TextElement setMeta(TileLayout layout, TextElement meta) {
        layout.meta = meta;
        return meta;
    }

    public static TextElement getFooter(TileLayout layout) {
        return layout.footer;
    }

    public static ImageElement getBadge(TileLayout layout) {
        return layout.badge;
    }

    @Override
    protected final boolean isPlaceholder() {
        return this == EMPTY;
    }

    /**
     * Also dirties the leading view so it re-measures with the tile; the other parts re-measure
     * only when their offered size changes.
     */
    @Override
    public final void markDirty() {
        super.markDirty();
        leading.markDirty();
    }
}
