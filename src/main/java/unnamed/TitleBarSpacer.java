/*
 * A view used as the WebView's embedded title bar. It spans the offered width and is always
 * exactly as tall as the owner's pullDistance.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.opera.android.custom_views.StylingView;

final class TitleBarSpacer extends StylingView
{
    final TitleBarWebView owner;

    public TitleBarSpacer(TitleBarWebView owner, Context context) {
        super(context);
        this.owner = owner;
        setBackground(ColorCompat.getDrawable(context, R.drawable.title_bar_spacer_background));
    }

    @Override
    public final void onMeasure(int wSpec, int hSpec) {
        // The measure-spec mode is ignored. For example, a width spec of 1080 with a pullDistance
        // of 150 measures 1080 by 150.
        setMeasuredDimension(View.MeasureSpec.getSize(wSpec), owner.pullDistance);
    }
}
