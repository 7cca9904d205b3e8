package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

/**
 * The call-to-action button of a full-screen ad: shows the link's text in the theme's button
 * colours; a click tells the ad's listener (clickEvent), logs the click with the touches and the
 * ad's values (when clickTracked) and then closes the end card (when loaded with a listener) or
 * follows the link.
 */
public final class AdActionButton extends Button {
    private final boolean clickTracked;
    /** The button may grow with its layout (a layout that sizes it itself passes false). */
    final boolean expandable;
    private final String clickEvent;
    private final AdPlacement adManager;
    private final AdCallback adConfig;
    private final EventLogger eventLogger;
    private final ClickHandler clickHandler;
    private AdLink link;
    private String placementId;
    private Map<String, String> extras;
    private EndCardListener endCardListener;

    public AdActionButton(Context context, boolean clickTracked, boolean expandable, String clickEvent,
            AdColors colors, AdPlacement adManager, AdCallback adConfig, EventLogger eventLogger,
            ClickHandler clickHandler) {
        super(context);
        this.clickTracked = clickTracked;
        this.expandable = expandable;
        this.clickEvent = clickEvent;
        this.adManager = adManager;
        this.adConfig = adConfig;
        this.eventLogger = eventLogger;
        this.clickHandler = clickHandler;
        setAllCaps(false);
        if (colors != null) {
            setBackgroundColor(colors.buttonColor);
            setTextColor(colors.buttonTextColor);
        }
        setOnClickListener(v -> onClicked());
    }

    /** Shows the link; a click follows it. */
    public void bind(AdLink link, String placementId, Map<String, String> extras) {
        load(link, placementId, extras, null);
    }

    /** Shows the link; a click closes the end card through the listener, when there is one. */
    public void load(AdLink link, String placementId, Map<String, String> extras, EndCardListener listener) {
        this.link = link;
        this.placementId = placementId;
        this.extras = extras;
        this.endCardListener = listener;
        setText(link == null ? null : link.text);
    }

    private void onClicked() {
        if (link == null) {
            return;
        }
        Map<String, String> values = extras == null ? new HashMap<>() : new HashMap<>(extras);
        if (eventLogger != null) {
            eventLogger.addParams(values);
        }
        if (clickHandler != null) {
            values.put("touch", JsonUtil.toJson(clickHandler.getTouchData().toMap()));
        }
        if (adConfig != null && !TextUtils.isEmpty(clickEvent)) {
            adConfig.onAction(clickEvent);
        }
        if (clickTracked && adManager != null) {
            adManager.logClick(placementId, values);
        }
        if (endCardListener != null) {
            endCardListener.onClose();
            return;
        }
        ClickAction action = TextUtils.isEmpty(link.url) ? null
                : ClickActions.create(getContext(), null, placementId, Uri.parse(link.url), values);
        if (action != null) {
            action.execute();
        }
    }
}
