// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package k;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The interstitial's close button: a cross in a dark circle, drawn at the opacity g (0 to 1). */
public class e extends View {
    public float g;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public e(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        int alpha = Math.round(255 * Math.max(0f, Math.min(1f, g)));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        paint.setAlpha(alpha * 0x99 / 255);
        canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha(alpha);
        paint.setStrokeWidth(Math.max(2f, Math.min(w, h) / 10));
        float inset = Math.min(w, h) * 0.3f;
        canvas.drawLine(inset, inset, w - inset, h - inset, paint);
        canvas.drawLine(w - inset, inset, inset, h - inset, paint);
    }
}
