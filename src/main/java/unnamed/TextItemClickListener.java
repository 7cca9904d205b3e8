/*
 * Forwards a tap on a text suggestion to the listener its holder has at click time.
 */
package unnamed;

import android.view.View;

final class TextItemClickListener implements View.OnClickListener {
    final TextSuggestionHolder holder;
    final LanguageOption suggestion;

    TextItemClickListener(TextSuggestionHolder holder, LanguageOption suggestion) {
        this.holder = holder;
        this.suggestion = suggestion;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time; with none set the tap is ignored.
        if (this.holder.listener != null) {
            this.holder.listener.onSuggestionClick(this.suggestion);
        }
    }
}
