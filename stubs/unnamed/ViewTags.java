/*
 * Stand-in for an internal of the Audience Network ad SDK (not served by any registry): marks the
 * SDK's own views (such as the AdChoices label or an ad's media view) with their kind, in the view's tag.
 */
package unnamed;

import android.view.View;

public final class ViewTags {
    public static final int INTERNAL_AD_CHOICES_ICON = 1;
    public static final int INTERNAL_AD_MEDIA = 2;

    private ViewTags() {
    }

    public static void apply(View view, int kind) {
        view.setTag(kind);
    }
}
