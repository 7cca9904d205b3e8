package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkActivity;

import java.util.Map;

/**
 * Base of the full-screen ad views that an ad activity drives: it keeps the placement's event log,
 * the ad's listener and the colours, attaches itself to the activity through the listener, and
 * shows the subclass's content filling the view.
 */
public abstract class FullscreenAdLayout extends RelativeLayout implements AdConfig {
    protected final AdPlacement eventBus;
    protected final AdCallback adViewListener;
    protected DisplayConfig displayConfig = new DisplayConfig(new AdColors(), AdColors.dark());
    private AudienceNetworkActivity activity;

    protected FullscreenAdLayout(Context context, AdPlacement eventBus, AdCallback adViewListener) {
        super(context);
        this.eventBus = eventBus;
        this.adViewListener = adViewListener;
    }

    protected final void attachActivity(AudienceNetworkActivity activity, AdDataBundle bundle) {
        this.activity = activity;
        if (bundle != null && bundle.displayConfig != null) {
            displayConfig = bundle.displayConfig;
        }
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adViewListener != null) {
            adViewListener.onViewAttached(this);
        }
    }

    /** Shows the content in place of the earlier one; overlay: the content may lie under bars. */
    protected final void setContent(View content, boolean overlay, int orientation) {
        removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (!overlay && orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.addRule(CENTER_VERTICAL);
        }
        addView(content, params);
    }

    /** Adds the view's own values to a log event's values. */
    void addExtraLogData(Map<String, String> data) {
        data.put("orientation", String.valueOf(getResources().getConfiguration().orientation));
    }

    @Override
    public void setListener(AdCallback listener) {
    }

    @Override
    public void onDestroy() {
        removeAllViews();
        activity = null;
    }
}
