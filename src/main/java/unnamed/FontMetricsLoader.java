/*
 * Gathers device, storage and user values, probes how the monospace typeface renders three sample
 * strings, and passes everything to the native engine through NativeSettings.b. The constructor
 * snapshots the values into final fields. loadInBackground feeds those fields to loadMetricsData,
 * which loads the native library first, builds a bit mask from the rendering probe and makes the
 * native call last. deliverResult forwards the empty result and then records a trace event.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;

import java.io.IOException;

public final class FontMetricsLoader extends AsyncDataLoader {
    final String userAgent;
    final int screenWidth;
    final int screenHeight;
    final int xdpi;
    final int ydpi;
    final boolean sw58dp;
    final String baseDir;
    final String savedPagesDir;
    final String userId;
    final String extra;
    final String sessionId;

    /**
     * Reads every value up front on the constructing thread, so the later load works only from
     * these fields; extra is always null.
     */
    private FontMetricsLoader() {
        userAgent = UserAgentProvider.getUserAgent();
        screenWidth = ScreenUtil.getWidth();
        screenHeight = ScreenUtil.getHeight();
        xdpi = (int) ScreenUtil.getXdpi();
        ydpi = (int) ScreenUtil.getYdpi();
        sw58dp = ScreenUtil.isSw58dp();
        baseDir = StoragePaths.getBaseDir();
        savedPagesDir = FileStorage.getRoot();
        AppContext.getContext();
        userId = BrowserData.getUserIdOrDefault();
        extra = null;
        sessionId = NativeSettings.getOrCreateId();

    }

    FontMetricsLoader(byte b) {
        this();
    }

    @Override
    protected final Object loadInBackground() throws IOException {
        this.loadMetricsData(this.userAgent, this.screenWidth, this.screenHeight, this.xdpi, this.ydpi,
                this.sw58dp, this.baseDir, this.savedPagesDir, this.userId, this.extra, this.sessionId);
        // The work is the native call itself; there is nothing to deliver, so the result is null.
        return null;
    }

    private void loadMetricsData(String userAgent, int screenWidth, int screenHeight, int xdpi, int ydpi,
                                 boolean sw58dp, String baseDir, String savedPagesDir, String userId, String extra,
                                 String sessionId) throws IOException {
        // The native library must be loaded before NativeSettings.b is called.
        NativeLibLoader.loadLibrary("om");
        String userAgent2 = userAgent;
        int screenWidth2 = screenWidth;
        int screenHeight2 = screenHeight;
        int xdpi2 = xdpi;
        int ydpi2 = ydpi;
        boolean sw58dp2 = sw58dp;
        int fontMask = 0;
        // Both probe bitmaps are 10 by 16 pixels, which is why the compared region below is capped
        // at 10 columns and 16 rows.
        Bitmap bitmap1 = Bitmap.createBitmap(10, 16, Bitmap.Config.ARGB_8888);
        Bitmap bitmap2 = Bitmap.createBitmap(10, 16, Bitmap.Config.ARGB_8888);
        String[] samples = {"נסע", "بتث", "\ufe91\ufef4\ufee6"};
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
        Rect rect = new Rect();
        Canvas canvas = new Canvas();
        // On these devices only the first sample is tested.
        int sampleCount = ("GT-S5660".equals(Build.PRODUCT) || "GT-S5830".equals(Build.PRODUCT)) ? 1 : samples.length;
        char[] ch = new char[1];
        int i = 0;
        // A sample sets its bit when its first glyph is drawn differently inside the word than alone.
        while (i < sampleCount) {
                textPaint.getTextBounds(samples[i], 0, samples[i].length(), rect);
                canvas.setBitmap(bitmap1);
                // Clearing to transparent with SRC wipes whatever the previous sample drew before
                // this drawing.
                canvas.drawColor(0, PorterDuff.Mode.SRC);
                // Drawing at the negative bounds origin puts the top-left of the text bounds at
                // the bitmap origin in both drawings, so the whole string and its first character
                // alone line up pixel for pixel.
                canvas.drawText(samples[i], (float) (-rect.left), (float) (-rect.top), textPaint);
                canvas.setBitmap(bitmap2);
                canvas.drawColor(0, PorterDuff.Mode.SRC);
                canvas.drawText(samples[i], 0, 1, (float) (-rect.left), (float) (-rect.top), textPaint);
                ch[0] = samples[i].charAt(0);
                // Only the left part of the first glyph is compared. Its measured width is rounded
                // up and halved, then kept between 4 and 10 columns. A width of 13.2 gives 14,
                // half 7, so 7 columns; a width of 5 gives 2, which is raised to 4.
                int min = Math.min((int) Math.ceil((double) textPaint.measureText(ch, 0, 1)) / 2, 10);
                int py;
                int maxWidth = Math.max(min, 4);
                int px = 0;
            // Rows are limited to both the text bounds height and the bitmap height. A bounds
            // height of 0 checks no rows, so the sample counts as unchanged.
            int maxHeight = Math.min(rect.height(), 16);
                boolean same = true;
                // Scans column by column and stops at the first pixel that differs between the two
                // drawings.
                while (same && px < maxWidth) {
                    py = 0;
                    while (true) {
                        if (py >= maxHeight) {
                            break;
                        } else if (bitmap1.getPixel(px, py) != bitmap2.getPixel(px, py)) {
                            same = false;
                            break;
                        } else {
                            py++;
                        }
                    }
                    px++;
                }
                if (!same) {
                    // Sample i sets bit i+1, so the three samples map to values 2, 4 and 8, and
                    // bit 0 stays clear.
                    fontMask |= 1 << (i + 1);
                    if (sampleCount == 1) {
                        // When only the first sample is tested, a difference also sets the bits of
                        // the two skipped samples, giving a mask of 2 + 4 + 8 = 14.
                        fontMask |= (1 << (i + 2)) | (1 << (i + 3));
                    }
                }
            i++;
        }
        // The bitmaps are released before the native call, since nothing after the loop reads
        // them.
        bitmap1.recycle();
        bitmap2.recycle();

        NativeSettings.b(userAgent2, screenWidth2, screenHeight2, xdpi2, ydpi2, sw58dp2, fontMask, baseDir, savedPagesDir, userId, extra, sessionId);
    }

    @Override
    protected final void deliverResult(Object result) {
        // Passes the result on unchanged and only then records the trace event.
        super.deliverResult((Void) result);
        TaskScheduler.traceEvent(256);
    }
}
