/*
 * Forwards a tap on an icon suggestion to the listener its holder has at click time.
 */
package unnamed;

import android.view.View;

final class IconItemClickListener implements View.OnClickListener {
    final IconSuggestionHolder holder;
    final LanguageOption suggestion;

    IconItemClickListener(IconSuggestionHolder holder, LanguageOption suggestion) {
        this.holder = holder;
        this.suggestion = suggestion;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after binding still gets the click. With
        // no listener the tap is ignored.
        if (this.holder.listener != null) {
            this.holder.listener.onSuggestionClick(this.suggestion);
        }
    }
}
