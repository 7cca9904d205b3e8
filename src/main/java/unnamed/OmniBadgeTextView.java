/*
 * OmniBadgeBinding subclass that adds only its own reference to the button.
 */
package unnamed;

import com.opera.android.bar.badge.OmniBadgeButton;

public class OmniBadgeTextView extends OmniBadgeBinding {

    final OmniBadgeButton button;

    public OmniBadgeTextView(OmniBadgeButton button, BadgeState state, PageMode model) {
        super(button, state, model);
        this.button = button;
    }

}
