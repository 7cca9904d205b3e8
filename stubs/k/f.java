// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package k;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.d.c;

/**
 * The interstitial's container: a background layer and the ad's layer. The SDK reveals the ad
 * with an animation from a centre and radius; this stand-in keeps the values and shows the ad at
 * once.
 */
public class f extends FrameLayout {
    private float centerX;
    private float centerY;
    private float radius;
    private c.a from = c.a.a;
    private c.a to = c.a.b;
    private View foreground;

    public f(Context context) {
        super(context);
    }

    /** The background layer, under the ad. */
    public void a(ViewGroup background, ViewGroup.LayoutParams params) {
        addView(background, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The ad's layer, over the background. */
    public void b(ViewGroup content, ViewGroup.LayoutParams params) {
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(params.width, params.height);
        layout.gravity = android.view.Gravity.CENTER;
        addView(content, layout);
        foreground = content;
    }

    public void a(float x, float y) {
        centerX = x;
        centerY = y;
    }

    public void a(float r) {
        radius = r;
    }

    /** Readies the reveal: the ad layer is hidden until b(). */
    public void a() {
        if (foreground != null) {
            foreground.setVisibility(View.INVISIBLE);
        }
    }

    public void a(c.a state) {
        from = state;
    }

    public void b(c.a state) {
        to = state;
    }

    /** Runs the reveal: the ad layer ends visible when its end state is the shown one. */
    public void b() {
        if (foreground != null) {
            foreground.setPivotX(centerX);
            foreground.setPivotY(centerY);
            foreground.setVisibility(to == c.a.b ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
