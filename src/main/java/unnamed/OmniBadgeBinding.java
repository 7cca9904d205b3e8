/*
 * Base that pairs an omnibar badge button with a badge state and a page mode, all set at
 * construction.
 */
package unnamed;

import com.opera.android.bar.badge.OmniBadgeButton;

public abstract class OmniBadgeBinding {

    final OmniBadgeButton button;

    public final BadgeState state;

    public final PageMode model;

    OmniBadgeBinding(OmniBadgeButton button, BadgeState state, PageMode model) {
        this.button = button;
        this.state = state;
        this.model = model;
    }

}
