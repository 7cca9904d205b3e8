/*
 * Connects a native ad card's child views to an ad's asset slots, one setter per slot; bindAd then
 * attaches the loaded ad and reports whether that worked.
 */
package unnamed;

import android.widget.Button;

import com.opera.android.custom_views.ExtraClickImageView;
import com.opera.android.custom_views.ExtraClickTextView;

public interface AdViewBinder
{
    boolean bindAd(NativeAdItem nativeAdItem);

    void bindAge(ExtraClickTextView ageView);

    void bindBody(ExtraClickTextView bodyView);

    void bindCallToAction(Button callToActionLink);

    void bindIcon(ExtraClickImageView iconView);

    void bindImage(ExtraClickImageView imageView);

    void bindSponsored(ExtraClickTextView sponsoredView);

    void bindTitle(ExtraClickTextView titleView);

    void bindWarning(ExtraClickTextView warningView);
}
