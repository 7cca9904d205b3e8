/*
 * Base holder for suggestion rows. It keeps the click listener that the click handlers read at tap
 * time, and its bind does nothing until a subclass overrides it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SuggestionHolder2 extends RecyclerView.ViewHolder {
    /**
     * Set by the adapter after construction; it may stay null, and the click handlers check for
     * that.
     */
    protected SuggestionClickListener listener;

    SuggestionHolder2(View itemView) {
        super(itemView);
    }

    public final void setListener(SuggestionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Left empty here, so a plain holder shows its view unchanged.
     */
    public void bind(LanguageOption suggestion) {
    }
}
