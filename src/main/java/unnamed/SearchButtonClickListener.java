/*
 * Clickable span with normal and pressed colors that passes clicks on to an ErrorPageSearchButton
 * by calling its performClick.
 */
package unnamed;

import android.view.View;

import com.opera.android.browser.ErrorPageSearchButton;

public final class SearchButtonClickListener extends ColorClickableSpan {

    final ErrorPageSearchButton button;

    private SearchButtonClickListener(ErrorPageSearchButton button, int normalColor, int pressedColor) {
        super(normalColor, pressedColor);
        this.button = button;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    public SearchButtonClickListener(ErrorPageSearchButton button, int normalColor, int pressedColor,
                                     byte ignored) {
        this(button, normalColor, pressedColor);
    }

    @Override
    public final void onClick(View view) {
        this.button.performClick();
    }
}
