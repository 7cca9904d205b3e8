/*
 * OmniBadgeBinding subclass that adds only its own reference to the button.
 */
package unnamed;

import com.opera.android.bar.badge.OmniBadgeButton;

public class OmniBadgeStateView extends OmniBadgeBinding {

    final OmniBadgeButton button;

    public OmniBadgeStateView(OmniBadgeButton button, BadgeState state, PageMode model) {
        super(button, state, model);
        this.button = button;
    }

}
