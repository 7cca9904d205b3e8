/*
 * Collects the required ad inputs through its constructor and the optional ones through public
 * fields, then build() copies them into an AdContext.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class InterstitialParamsBuilder {
    final AdPlacement adManager;
    final AdCallback adConfig;
    final AdData adData;
    final View contentView;
    public View closeButton;
    final Context context;
    final ClickHandler clickHandler;
    final EventLogger eventLogger;
    public FooterView footerView;
    public int layoutType;
    public int topOffset;

    public InterstitialParamsBuilder(Context context, AdPlacement adManager, AdCallback adConfig, AdData adData, View contentView, EventLogger eventLogger, ClickHandler clickHandler) {
        // These are the defaults when the caller sets nothing: no extra top offset, and layout
        // type 1, which the factories map to the light theme.
        this.topOffset = 0;
        this.layoutType = 1;
        this.context = context;
        this.adManager = adManager;
        this.adConfig = adConfig;
        this.adData = adData;
        this.contentView = contentView;
        this.eventLogger = eventLogger;
        this.clickHandler = clickHandler;
    }

    public final AdContext build() {
        // The byte argument only selects the package-private AdContext constructor.
        return new AdContext(this, (byte) 0);
    }
}
