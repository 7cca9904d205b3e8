/*
 * Holder for a CountdownItem that hosts the item's player view inside a full-width card built in
 * code. Binding moves the player view into the card and installs a click listener; unbinding
 * empties the card again. Attaching to a RecyclerView refreshes the item's progress from its
 * current visibility percent, and detaching pauses the player.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opera.android.custom_views.ExtraClickCardView;

public class EmbeddedAdViewHolder extends ActivityAwareViewHolder {

    @SuppressWarnings("unused")
    private static final String TAG2 = EmbeddedAdViewHolder.class.getSimpleName();

    private final ExtraClickCardView container;
    CountdownItem content;

    public EmbeddedAdViewHolder(Context context) {
        super(createCardView(context));
        // The constructor created itemView as this card type, so the cast always succeeds.
        this.container = (ExtraClickCardView) this.itemView;
    }

    private static ExtraClickCardView createCardView(Context context) {
        ExtraClickCardView extraClickCardView = new ExtraClickCardView(context);
        extraClickCardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return extraClickCardView;
    }

    @Override
    protected final void onUnbind() {
        super.onUnbind();
        this.container.removeAllViews();
        // Clearing the listener along with the player keeps a recycled card from reacting to
        // clicks for the old item.
        this.container.extraClickListener = null;
    }

    @Override
    public final void attachRecyclerView(RecyclerView recyclerView) {
        super.attachRecyclerView(recyclerView);
        if (this.content != null) {
            CountdownItem countdownItem = this.content;
            // Feeds in the current visibility so progress is correct at once rather than after the
            // next visibility event.
            countdownItem.updateProgress(countdownItem.events.getVisibilityPercent());
        }
    }

    @Override
    public final void bind(AdapterItem adapterItem) {
        super.bind(adapterItem);
        this.content = (CountdownItem) adapterItem;
        View l = this.content.player.getView();
        // A view can have only one parent and addView throws if it already has one, so the player
        // view is first detached from any previous card.
        if (l.getParent() != null) {
            ((ViewGroup) l.getParent()).removeView(l);
        }
        // Centres the player in the card.
        this.container.addView(l, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        View.OnClickListener embeddedAdClickListener = new EmbeddedAdClickListener(this);
        this.container.extraClickListener = embeddedAdClickListener;
    }

    @Override
    public final void detachRecyclerView(RecyclerView recyclerView) {
        super.detachRecyclerView(recyclerView);
        if (this.content != null) {
            // Pausing on detach stops playback while the list is detached; nothing in this holder
            // resumes it.
            this.content.player.pause();
        }
    }
}
