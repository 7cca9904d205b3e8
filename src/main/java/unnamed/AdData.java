package unnamed;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * A full-screen ad as the audience network hands it to its views: the placement it was served
 * for, its ads (the first is shown), the light and dark colours to show them in, the advertiser's
 * info (name, icon, link) and the client token that its clicks are logged under.
 */
public final class AdData {
    /** The colours of the two themes. */
    public static final class Themes {
        public final AdColors light;
        public final AdColors dark;

        public Themes(AdColors light, AdColors dark) {
            this.light = light;
            this.dark = dark;
        }
    }

    public final String placementId;
    public final List<AdItem> items;
    public final Themes themes;
    @Nullable
    public final AdInfo meta;
    public final String params;

    public AdData(String placementId, List<AdItem> items, Themes themes, AdInfo meta, String params) {
        this.placementId = placementId;
        this.items = items;
        this.themes = themes;
        this.meta = meta;
        this.params = params;
    }
}
