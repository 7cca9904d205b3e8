/*
 * View holder for a suggestion card, wiring its cancel and accept buttons to dismiss and engage.
 * The bound item is kept from bind to unbind. Each notification first checks that an item is bound
 * and still has a listener, so taps on an unbound or detached card do nothing.
 */
package unnamed;

import android.view.View;

public final class SuggestionCardViewHolder extends BaseItemHolder {
    SuggestionCardItem item;

    public SuggestionCardViewHolder(View view) {
        super(view);
        view.findViewById(R.id.news_cancel).setOnClickListener(
                new SuggestionDismissClickListener(this));
        view.findViewById(R.id.news_accept).setOnClickListener(
                new AcceptClickListener(this));
    }

    static void notifyDismiss(SuggestionCardViewHolder holder) {
        if (holder.item == null || holder.item.listener == null) return;
        holder.item.listener.onDismiss();
    }

    static void notifyEngage(SuggestionCardViewHolder holder) {
        if (holder.item == null || holder.item.listener == null) return;
        holder.item.listener.onEngage();
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        this.item = null;
    }

    @Override
    public final void bind(AdapterItem base) {
        super.bind(base);
        // The cast requires a SuggestionCardItem; the factory creates this holder only for that
        // view type.
        this.item = (SuggestionCardItem) base;
    }
}
