package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A logo drawn at a chosen height: setRadius gives the height the picture is drawn at, and the
 * intrinsic size follows it with the picture's aspect ratio (until then the picture's own size).
 * In XML it takes the picture as android:drawable.
 */
public class StylingDrawable extends Drawable {
    private Drawable source;
    private int height = -1;

    public StylingDrawable() {
    }

    public StylingDrawable(Drawable source) {
        this.source = source;
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        super.inflate(r, parser, attrs, theme);
        TypedArray a = theme != null
                ? theme.obtainStyledAttributes(attrs, new int[] {android.R.attr.drawable}, 0, 0)
                : r.obtainAttributes(attrs, new int[] {android.R.attr.drawable});
        source = a.getDrawable(0);
        a.recycle();
    }

    /** Draws the picture at this height from now on. */
    public final void setRadius(int height) {
        this.height = height;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        if (height >= 0) {
            return height;
        }
        return source == null ? -1 : source.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        if (source == null) {
            return -1;
        }
        int width = source.getIntrinsicWidth();
        int sourceHeight = source.getIntrinsicHeight();
        if (height >= 0 && width > 0 && sourceHeight > 0) {
            return (int) ((long) width * height / sourceHeight);
        }
        return width;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (source != null) {
            source.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (source != null) {
            source.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (source != null) {
            source.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (source != null) {
            source.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
