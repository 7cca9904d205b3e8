/*
 * Draws a text tile for a host: a rounded or square background with the domain label in white and
 * centred. The public suffix is set under the label and the subdomain over it, where a gap between
 * descenders or ascenders is wide enough. The constructor does all the sizing once. It picks a
 * typeface seeded by the label, binary-searches the largest font that fits, and falls back to one
 * capital letter when the label does not fit or the tile is small. draw then paints cachedBitmap,
 * if one is set, or the live contents.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LetterAvatar {
    private static final String[] fontFamilies = {"sans-serif", "sans-serif-light", "sans-serif-condensed"};

    private static final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint detailPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private final int backgroundColor;
    private final RectF backgroundRect = new RectF();
    private final DomainParts nameParts;
    private final StaticLayout titleLayout;
    private final float cornerRadius;
    private final float titleWidth;
    private final Rect detailBounds = new Rect();

    public final int width;
    public final int height;
    /**
     * When a caller sets this, draw copies it at the origin instead of rendering the contents.
     */
    public Bitmap cachedBitmap;
    /**
     * Stays null, and the suffix is not drawn, unless the full label is used and a public suffix
     * exists; secondaryOffset likewise needs a subdomain.
     */
    private PointF primaryOffset;
    private PointF secondaryOffset;

    public LetterAvatar(Context context, int width, int height, float cornerRadius,
                        int backgroundColor, DomainParts nameParts) {
        float pixelScale = context.getResources().getDisplayMetrics().density;
        // Seeded from the label's hash, so the same label always gets the same font family and
        // weight.
        Random rng = new Random(nameParts.domainLabel.hashCode());
        Typeface typeface = pickTypeface(rng);

        this.backgroundColor = backgroundColor;
        this.nameParts = nameParts;
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;

        titlePaint.setColor(0xFFFFFFFF);
        titlePaint.setTypeface(typeface);

        detailPaint.setColor(0xFFFFFFFF);
        detailPaint.setTypeface(typeface);
        detailPaint.setTextSize(8 * pixelScale);

        // Find the largest font size that fits, between 11 and 25dp
        int fontSizeMaxPx = (int) (25 * pixelScale);
        int fontSizePx = (int) (11 * pixelScale);
        // Example at density 2: the search covers 22 to 50 px against the width minus 20 px of
        // padding. Each fitting size raises the lower bound and is kept, so the loop ends on the
        // largest fitting size, or stays at 22 if none fits.
        int availableWidthPx = width - (int) (5 * 2 * pixelScale);

        int left = fontSizePx;
        int right = fontSizeMaxPx;
        while (left <= right) {
            int mid = (left + right) / 2;
            titlePaint.setTextSize(mid);
            if (titlePaint.measureText(nameParts.domainLabel) > availableWidthPx) {
                right = mid - 1;
            } else {
                left = mid + 1;
                fontSizePx = mid;
            }
        }
        titlePaint.setTextSize(fontSizePx);

        // Initialize title layout
        StaticLayout titleLayout = new StaticLayout(nameParts.domainLabel, titlePaint,
                width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);
        // The full label is kept only if it lays out on one line within the padded width, the tile
        // is at least 35 dp tall and the screen is not small.
        if (titleLayout.getLineCount() != 1 || titleLayout.getLineWidth(0) > availableWidthPx ||
                height < 35 * pixelScale || ScreenUtil.isSmallScreen()) {
            String shortTitle = nameParts.domainLabel.length() > 0 ?
                    nameParts.domainLabel.substring(0, 1).toUpperCase(Locale.getDefault()) : "";
            titlePaint.setTypeface(Typeface.DEFAULT);
            // The fallback letter uses the default typeface at 60% of the tile height; an empty
            // label gives an empty layout.
            titlePaint.setTextSize(height * 0.6f);
            this.titleLayout = new StaticLayout(shortTitle, titlePaint,
                    width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);
            titleWidth = this.titleLayout.getLineWidth(0);
        } else {
            this.titleLayout = titleLayout;
            titleWidth = this.titleLayout.getLineWidth(0);

            if (!TextUtils.isEmpty(this.nameParts.publicSuffix)) {
                float secondaryWidth = detailPaint.measureText(nameParts.publicSuffix);
                primaryOffset = computeDescenderOffset(nameParts.domainLabel, titlePaint, secondaryWidth);
                detailPaint.getTextBounds(nameParts.publicSuffix, 0, nameParts.publicSuffix.length(), detailBounds);
            }

            if (!TextUtils.isEmpty(this.nameParts.subdomain)) {
                float primaryWidth = detailPaint.measureText(nameParts.subdomain);
                secondaryOffset = computeAscenderOffset(nameParts.domainLabel, titlePaint, primaryWidth);
            }
        }
    }

    /**
     * Places text above the label. y is the space between the ascent line and the top of an x. x
     * makes the text end at an ascender whose preceding run of other characters is at least
     * suffixWidth wide. The title length is added as a sentinel, so the run after the last
     * ascender is tried too. Example: in example only l, at index 5, matches, so if examp is wide
     * enough, x is its width minus suffixWidth, floored at 0.
     */
    private static PointF computeAscenderOffset(String title, TextPaint paint, float suffixWidth) {
        Rect titleBox = new Rect();
        paint.getTextBounds("x", 0, 1, titleBox);
        float offsetY = -paint.getFontMetrics().ascent - titleBox.height();

        ArrayList<Integer> won = findCharIndices(title, "dbhkfijlt0-9");
        if (won == null)
            return new PointF(0, offsetY);

        won.add(title.length());

        int lastEndIdx = -1;
        for (int i = 0; i < won.size(); i++) {
            int endIndex = won.get(i);

            // Adjacent matches leave no gap to check
            if (endIndex - 1 == lastEndIdx) {
                lastEndIdx = endIndex;
                continue;
            }

            float correction = 0;
            // A d after the run shifts the text right by the width of an i.
            if (endIndex < title.length() && title.charAt(endIndex) == 'd')
                correction = paint.measureText("i");

            lastEndIdx++;

            if (fitsWithin(suffixWidth, paint, title, lastEndIdx, endIndex))
                return new PointF(Math.max(0, paint.measureText(title, 0, endIndex) - suffixWidth + correction), offsetY);

            lastEndIdx = endIndex;
        }

        // With no run wide enough, x is 0, and y uses the whole label's bounds height instead of
        // an x's.
        paint.getTextBounds(title, 0, title.length(), titleBox);

        return new PointF(0, -paint.getFontMetrics().ascent - titleBox.height());
    }

    /**
     * Places text below the label by walking the descender positions back from the last one. x is
     * negative, measured from the label's right edge, so the text starts after a descender whose
     * following run is wide enough. y is the negated descent.
     */
    private static PointF computeDescenderOffset(String title, TextPaint paint, float subdomainWidth) {
        float offsetY = paint.getFontMetrics().descent;

        ArrayList<Integer> won = findCharIndices(title, "pgjyq");
        if (won == null)
            return new PointF(-subdomainWidth, -offsetY);

        int end = title.length();
        for (int i = won.size() - 1; i >= 0; i--) {
            int start = won.get(i);
            // No characters lie between this descender and the previous end, so there is no gap to
            // test.
            if (start + 1 == end)
                continue;

            float correction = 0;
            if (title.charAt(start) == 'p')
                correction = paint.measureText("i");

            end++;

            if (fitsWithin(subdomainWidth, paint, title, start + 1, Math.min(end, title.length())))
                return new PointF(-paint.measureText(title, start + 1, title.length()) - correction, -offsetY);

            end = start;
        }

        // The last try is the run before the first descender; if that is too narrow the text sits
        // at -subdomainWidth with y of 0.
        int start = won.get(0);
        if (start != 0 && fitsWithin(subdomainWidth, paint, title, 0, start))
            return new PointF(-paint.measureText(title, start, title.length()) - subdomainWidth, -offsetY);
        else
            return new PointF(-subdomainWidth, 0);
    }

    private static Typeface pickTypeface(Random rng) {
        Typeface typeface;
        try {
            String fontFamily = fontFamilies[rng.nextInt(fontFamilies.length)];
            int style = rng.nextBoolean() ? Typeface.BOLD : Typeface.NORMAL;
            typeface = Typeface.create(fontFamily, style);
        } catch (ArrayIndexOutOfBoundsException ignored) {
            typeface = Typeface.DEFAULT;
        }
        return typeface;
    }

    /**
     * True when the run from start to end is at least width wide, that is, wide enough to hold the
     * detail text.
     */
    private static boolean fitsWithin(float width, final TextPaint tp, final String text, final int start, final int end) {
        return tp.measureText(text, start, end) >= width;
    }

    /**
     * Returns null, not an empty list, when nothing matches; chars goes inside a regex character
     * class, so 0-9 is read as a range.
     */
    private static ArrayList<Integer> findCharIndices(String in, String chars) {
        Pattern p = Pattern.compile(String.format("[%s]", chars));
        Matcher m = p.matcher(in);

        if (!m.find())
            return null;

        ArrayList<Integer> occurrences = new ArrayList<>();
        do {
            occurrences.add(m.start());
        } while (m.find());

        return occurrences;
    }

    public final void draw(Canvas canvas) {
        // Without a cached bitmap the contents are drawn under a clip to the tile bounds, and save
        // and restore undo the clip.
        if (cachedBitmap == null) {
            canvas.save();
            canvas.clipRect(0, 0, width, height);
            drawContents(canvas);
            canvas.restore();
        } else {
            canvas.drawBitmap(cachedBitmap, 0, 0, null);
        }
    }

    public final void drawContents(android.graphics.Canvas canvas) {
        fillPaint.setColor(backgroundColor);

        if (cornerRadius > 0) {
            backgroundRect.set(0, 0, width, height);
            canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, fillPaint);
        } else {
            canvas.drawRect(0, 0, width, height, fillPaint);
        }

        canvas.save();
        // Integer division centres the layout vertically: a height of 51 and a layout height of 20
        // give a top of 15.
        float titleTopY = (height - titleLayout.getHeight()) / 2;
        float titleBottomY = height - titleTopY;

        float titleLeftX = (width - titleWidth) / 2;
        canvas.translate(0, titleTopY);
        titleLayout.draw(canvas);
        canvas.restore();

        // The suffix x starts at the title's right edge, width minus titleLeftX, plus the negative
        // offset; with a width of 100 and a titleWidth of 60 that edge is 80.
        if (primaryOffset != null)
            canvas.drawText(nameParts.publicSuffix,
                    width - titleLeftX + primaryOffset.x,
                    titleBottomY + detailBounds.height() + primaryOffset.y,
                    detailPaint);

        if (secondaryOffset != null)
            canvas.drawText(nameParts.subdomain, titleLeftX + secondaryOffset.x,
                    titleTopY + secondaryOffset.y,
                    detailPaint);
    }
}
