// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package k;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.l;
import com.yandex.mobile.ads.utils.m;

/** Layout parameters of the activity's views. */
public final class c {
    private c() {
    }

    /** The ad's size from the response, centred; the whole parent without a response. */
    public static RelativeLayout.LayoutParams a(Context context, l<?> response) {
        RelativeLayout.LayoutParams params;
        AdSize size = response != null ? response.b() : null;
        if (size == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params = new RelativeLayout.LayoutParams(m.a(context, size.getWidth()), m.a(context, size.getHeight()));
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    /** A button of the browser's control panel: as wide as its image, as high as the panel. */
    public static LinearLayout.LayoutParams a() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
