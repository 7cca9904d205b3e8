// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package k;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/** Backgrounds of the activity: browser, interstitial, the dimmed layer behind an ad, progress. */
public final class b {
    public static final Drawable a = new ColorDrawable(0xFFFFFFFF);
    public static final Drawable b = new ColorDrawable(0xFF000000);
    public static final Drawable c = new ColorDrawable(0x99000000);
    public static final Drawable d = new ClipDrawable(new ColorDrawable(0xFF3D7DDB), Gravity.LEFT, ClipDrawable.HORIZONTAL);

    private b() {
    }
}
