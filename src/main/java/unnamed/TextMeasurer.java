/*
 * Measures text and draws it to an off-screen bitmap using Android Paint, and builds the paints
 * from font flags or font files. Every method shares static caches: a scaled copy of the last
 * paint, its scale, its font metrics, a scratch bitmap with its canvas, and growable buffers.
 * Because of this, calls must not run concurrently. getScaledPaint clears the cached metrics
 * whenever the paint or the scale changes, and getFontMetrics refills them on demand. The native
 * methods b, c and e are declared here too.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.AndroidCharacter;
import android.text.TextPaint;

import java.math.BigInteger;

public class TextMeasurer
{

    public static native float b();

    public static native boolean c();

    private static native byte[] e();

    /**
     * Returns null when the native library is not linked or e returns null. Otherwise the bytes
     * are read as an unsigned number and written in base 32.
     */
    public static String getIdentifier()
    {
        String s;
        byte abyte0[];
        try
        {
            abyte0 = e();
        }
        catch (UnsatisfiedLinkError unsatisfiedlinkerror)
        {
            return null;
        }
        if (abyte0 == null)
            s = null;
        else
        {
            // Base-32 digits grouped in blocks of five
            StringBuilder stringbuilder = new StringBuilder((new BigInteger(1, abyte0)).toString(32));
            // Spaces go after every fifth digit, counting from the left. Twelve digits give "abcde
            // fghij kl". A length that is a multiple of five also gets a trailing space.
            for (int i = stringbuilder.length() - stringbuilder.length() % 5; i > 0; i -= 5)
                stringbuilder.insert(i, ' ');

            s = stringbuilder.toString();
        }
        return s;
    }

    @ClassRetention
    private static int measureTextWidth(char ac[], int i, int j, float f, Paint paint)
    {
        int k;
        if (f != 1.0F)
            k = (int)Math.ceil(getScaledPaint(f, paint).measureText(ac, i, j));
        else
            k = (int)Math.ceil(paint.measureText(ac, i, j));
        return k;
    }

    @ClassRetention
    private static void measureWidths(char ac[], int i, float f, Paint paint, float af[])
    {
        Paint paint1 = getScaledPaint(f, paint);
        // The direction buffer only ever grows, so it always has room for i entries.
        if (i > bidiBuffer.length)
            bidiBuffer = new byte[i];
        AndroidCharacter.getDirectionalities(ac, bidiBuffer, i);
        int k;
        for (int j = 0; j < i; j = k + 1)
        {
            k = j;
            // Extend the run until a character that has to be measured on its own
            do
            {
                if (k >= i)
                {
                    k = i;
                    break;
                }
                byte byte0 = bidiBuffer[k];
                if (byte0 == 1 || byte0 == 2 || byte0 == 6 || byte0 == 16 || byte0 == 17)
                    break;
                char c = ac[k];
                if (c == '\u060F' || c == '\u06E9' || c >= '\u0900' && c <= '\u0D7F' || c >= '\uFB00' && c <= '\uFB06' || c >= '\uFB13' && c <= '\uFB17')
                    break;
                k++;
            } while (true);
            if (k > j)
            {
                int i1 = k - j;
                // getTextWidths writes from index 0 of its array, so only the first run can go
                // straight into af. Later runs go through widthBuffer and are copied to their
                // offsets.
                if (j == 0)
                {
                    paint1.getTextWidths(ac, j, i1, af);
                } else
                {
                    if (widthBuffer.length < i1)
                        widthBuffer = new float[i1];
                    paint1.getTextWidths(ac, j, i1, widthBuffer);
                    for (int j1 = 0; j1 < i1; j1++)
                        af[j + j1] = widthBuffer[j1];

                }
            }
            // Example with i = 5 and a run-ending character at 2: characters 0 and 1 fill
            // af[0..1], af[2] is measured alone, and characters 3 and 4 are copied into af[3..4].
            if (k < i)
            {
                singleChar[0] = ac[k];
                af[k] = paint1.measureText(singleChar, 0, 1);
            }
        }

    }

    @ClassRetention
    private static int getTextHeight(float f, Paint paint)
    {
        getFontMetrics(getScaledPaint(f, paint));
        return cachedMetrics.bottom - cachedMetrics.top;
    }

    @ClassRetention
    private static void drawTextToBitmap(char ac[], int i, int j, int k, int l, float f, int i1, Paint paint)
    {
        Paint paint1 = getScaledPaint(f, paint);
        // At scale 1 this is the caller's own paint, so its colour is changed too.
        paint1.setColor(i1);
        getFontMetrics(paint1);
        int j1;
        if (i > 2048)
            j1 = 2048;
        else
            j1 = i;
        if (scratchBitmap == null || scratchBitmap.getWidth() < k || scratchBitmap.getHeight() < l)
        {
            int bitmapWidth;
            int bitmapHeight;
            if (scratchBitmap != null)
            {
                // Grow the bitmap without shrinking the other dimension
                bitmapWidth = Math.max(scratchBitmap.getWidth(), k);
                bitmapHeight = Math.max(scratchBitmap.getHeight(), l);
                scratchBitmap.recycle();
                scratchBitmap = null;
            } else
            {
                bitmapWidth = k;
                bitmapHeight = l;
            }
            scratchBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            scratchCanvas.setBitmap(scratchBitmap);
        }
        scratchCanvas.save();
        scratchCanvas.clipRect(0, 0, k, l);
        // SRC mode with colour 0 replaces the clipped pixels with transparent ones, clearing any
        // text left from the previous call.
        scratchCanvas.drawColor(0, PorterDuff.Mode.SRC);
        // A baseline at minus top places the adjusted top of the glyphs at y = 0.
        scratchCanvas.drawText(ac, 0, j1, j, -cachedMetrics.top, paint1);
        scratchCanvas.restore();
    }

    private static Paint getScaledPaint(float f, Paint paint)
    {
        if (cachedPaint != paint)
        {
            scratchPaint.set(paint);
            cachedPaint = paint;
            cachedScale = 0.0F;
        }
        if (f != cachedScale)
        {
            if (f != 1.0F)
            {
                scratchPaint.setTextSize(paint.getTextSize() * f);
                paint = scratchPaint;
            }
            cachedMetrics = null;
            cachedScale = f;
        } else
        if (f != 1.0F)
            paint = scratchPaint;
        return paint;
    }

    private static Paint.FontMetricsInt getFontMetrics(Paint paint)
    {
        Paint.FontMetricsInt fontmetricsint;
        if (cachedMetrics != null)
        {
            fontmetricsint = cachedMetrics;
        } else
        {
            fontmetricsint = computeFontMetrics(paint);
            cachedMetrics = fontmetricsint;
        }
        return fontmetricsint;
    }

    @ClassRetention
    private static Paint.FontMetricsInt computeFontMetrics(Paint paint)
    {
        Paint.FontMetricsInt fontmetricsint = paint.getFontMetricsInt();
        fontmetricsint.top = fontmetricsint.top - 1;
        return fontmetricsint;
    }

    private static TextPaint createTextPaint()
    {
        return new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @ClassRetention
    private static Paint createTypefacePaint(boolean flag, boolean flag1, boolean flag2, boolean flag3, boolean flag4, int i)
    {
        TextPaint textpaint = createTextPaint();
        int j = Typeface.NORMAL;
        if (flag2)
            j = Typeface.BOLD;
        if (flag3)
            j |= Typeface.ITALIC;
        Typeface typeface;
        if (flag)
            typeface = Typeface.create(Typeface.SERIF, j);
        else
        if (flag1)
            typeface = Typeface.create(Typeface.MONOSPACE, j);
        else
            typeface = Typeface.defaultFromStyle(j);
        textpaint.setTypeface(typeface);
        textpaint.setTextSize(i);
        if (flag4)
        {
            // Simulate styles the typeface itself lacks
            if (flag2 && !typeface.isBold())
                textpaint.setFakeBoldText(true);
            if (flag3 && !typeface.isItalic())
                textpaint.setTextSkewX(-0.25F);
        }
        return textpaint;
    }

    @ClassRetention
    private static Paint createFontPaint(String s, int i)
    {
        Paint paint = createTextPaint();
        paint.setTypeface(Typeface.createFromFile(s));
        paint.setTextSize(i);
        return paint;
    }

    /**
     * Starts at 0, so the first call with a non-zero scale counts as a change.
     */
    private static float cachedScale;
    private static Paint cachedPaint;
    private static Paint.FontMetricsInt cachedMetrics;
    private static Paint scratchPaint = new Paint();
    private static Canvas scratchCanvas = new Canvas();
    @ClassRetention
    private static Bitmap scratchBitmap;
    /**
     * Both buffers start at 128 entries and only grow, never shrink.
     */
    private static float widthBuffer[] = new float[128];
    private static byte bidiBuffer[] = new byte[128];
    private static final char singleChar[] = new char[1];

}
