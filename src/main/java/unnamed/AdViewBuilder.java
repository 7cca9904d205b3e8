/*
 * Mutable set of options for BuiltAdView, with the close button, large icon, checkbox, settings
 * row and finish-on-close enabled by default; build() hands the builder to the view, which reads
 * every field once in its constructor.
 */
package unnamed;

import android.content.Context;

public final class AdViewBuilder {
    AdViewListener callback;
    public int backgroundColor;
    final Context context;
    public IconType icon;
    boolean finishOnClose = true;
    public String subtitle;
    public boolean showCheckbox = true;
    public boolean showCloseButton = true;
    public boolean showLargeIcon = true;
    public boolean showSettings = true;
    public String title;
    public String toggleLabel;

    public AdViewBuilder(Context context) {
        this.context = context;
    }

    public final BuiltAdView build() {
        return new BuiltAdView(this, (byte) 0);
    }
}
