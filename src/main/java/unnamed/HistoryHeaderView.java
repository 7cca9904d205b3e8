/*
 * Popup view that, once shown, caps its label at 70% of the screen width and tints its content
 * background by multiplying with the theme hint color.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.TextView;

public final class HistoryHeaderView extends AnchoredPopupView
    implements ViewAction
{

    public HistoryHeaderView(Context context)
    {
        super(context);
    }

    @Override
    public final void apply2()
    {
        // Also run from onShown, so the tint is set each time the view is shown.
        contentView.getBackground().setColorFilter(new PorterDuffColorFilter(ThemeColors.getHintColor(), PorterDuff.Mode.MULTIPLY));
    }

    @Override
    protected final void onShown()
    {
        super.onShown();
        ((TextView)findViewById(R.id.history_header_label)).setMaxWidth((int)(ScreenUtil.getWidth() * 0.7F));
        apply2();
    }
}
