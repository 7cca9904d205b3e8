package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a browser's list; a tap on it goes to the browser.
 */
public abstract class BrowserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final BrowserFragment owner;

    public BrowserViewHolder(BrowserFragment owner, View itemView) {
        super(itemView);
        this.owner = owner;
        itemView.setOnClickListener(this);
    }

    /** Shows the entry at the position; selected says whether it may be picked. */
    protected abstract void bind(int position, boolean selected, String name, Drawable icon);

    /** The row leaves the screen to be used for another entry. */
    protected void onRecycled() {
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && owner.recyclerView != null) {
            owner.onItemClick(owner.recyclerView, view, position, getItemId());
        }
    }
}
