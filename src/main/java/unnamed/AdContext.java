/*
 * Freezes the interstitial inputs gathered by InterstitialParamsBuilder into one value that the
 * view factories and layouts read. It holds the host context, placement, callback, ad data,
 * content view, logger, click handler and the optional footer, close button, top offset and layout
 * type. Each field is assigned once in the constructor, so reassigning a builder field after
 * build() leaves an existing instance unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class AdContext {
    final Context context;
    final AdPlacement adManager;
    final AdCallback adConfig;
    final AdData adData;
    final View contentView;
    final EventLogger eventLogger;
    final ClickHandler clickHandler;
    final int topOffset;
    final int layoutType;
    final FooterView footerView;
    final View closeButton;
    /** The orientation of the ad's screen (Configuration.ORIENTATION_*). */
    final int orientation;

    /**
     * Package-private entry used by InterstitialParamsBuilder.build(); the byte argument is
     * ignored and the work goes to the private constructor.
     */
    AdContext(InterstitialParamsBuilder builder, byte b) {
        this(builder);
    }

    private AdContext(InterstitialParamsBuilder builder) {
        this.context = builder.context;
        this.adManager = builder.adManager;
        this.adConfig = builder.adConfig;
        this.adData = builder.adData;
        this.contentView = builder.contentView;
        this.eventLogger = builder.eventLogger;
        this.clickHandler = builder.clickHandler;
        this.topOffset = builder.topOffset;
        this.layoutType = builder.layoutType;
        this.footerView = builder.footerView;
        this.closeButton = builder.closeButton;
        // Read from the context's resources rather than the builder, so it reflects the
        // configuration in force when build() runs.
        this.orientation = builder.context.getResources().getConfiguration().orientation;
    }
}
