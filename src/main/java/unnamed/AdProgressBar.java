package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A thin bar that fills from the left with a page's load progress (0 to 100).
 */
public final class AdProgressBar extends View {
    private final Paint paint = new Paint();
    private int progress;

    public AdProgressBar(Context context) {
        super(context);
        paint.setColor(0xff4080ff);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
