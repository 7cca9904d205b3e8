package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * The button beside the omnibar that stops the active tab's load while it loads and reloads the
 * page otherwise.
 */
public class StopReloadButton extends ImageButton implements View.OnClickListener {
    private boolean loading;

    public StopReloadButton(Context context) {
        this(context, null);
    }

    public StopReloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setLoading(false);
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        setImageResource(loading ? R.drawable.ic_stop_loading : R.drawable.ic_reload_page);
        setContentDescription(getResources().getString(loading ? R.string.stop_loading_button
                : R.string.reload_page_button));
    }

    public final boolean isLoading() {
        return loading;
    }

    @Override
    public void onClick(View view) {
        if (!(getContext() instanceof BrowserActivity)) {
            return;
        }
        BrowserActivity activity = (BrowserActivity) getContext();
        if (loading) {
            activity.stopLoading();
        } else {
            Tab tab = activity.tabManager.getActiveTab();
            if (tab != null) {
                tab.reload();
            }
        }
    }
}
