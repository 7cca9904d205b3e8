/*
 * Base holder for feed rows. It spaces and draws a divider below its row for
 * DividerItemDecoration, tracks selection through flags on the bound FeedItem, and starts or
 * pauses items that are TimedTask. clearItem calls onUnbind while the item is still bound.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

public class FeedViewHolder<T> extends StableIdItemHolder<FeedItem<T>> {

    public static void onAttach() {

    }

    public static void onResume() {

    }

    public static void onDetach() {

    }

    /**
     * Selection state kept on the holder, separate from flag 1, so repeated calls with the same
     * value are ignored.
     */
    private boolean selected;

    public void drawDivider(Rect bounds, Canvas canvas, RecyclerView parent, int position, int prev, int next) {
        // No divider is drawn without a height and a colour, or when next is 0, which marks the
        // end of the list.
        if (dividerHeight != 0 && next != 0 && dividerColor != 0) {
            // Turns the row's decorated bounds into a strip dividerHeight pixels high along the
            // bottom edge; for example, bottom 300 and height 2 give top 298.
            bounds.top = bounds.bottom - dividerHeight;
            canvas.drawRect(bounds, this.paint);
        }
    }

    public void getItemOffsets(Rect outRect, RecyclerView parent, RecyclerView.State state, int position, int prev, int next) {
        // Reserves dividerHeight pixels below the row only when a divider height is set and
        // another row follows.
        if (dividerHeight == 0 || next == 0) {
            return;
        }
        if (next != 0) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    protected int dividerHeight;
    protected int dividerColor;

    public Paint paint = new Paint();

    public FeedViewHolder(View itemView, @DimenRes int dividerHeight, @ColorRes int dividerColor) {
        super(itemView);
        // Resource id 0 means no divider: the height then stays 0 and the colour is set to 0, and
        // drawDivider skips either zero.
        if (dividerHeight != 0) {
            this.dividerHeight = itemView.getContext().getResources().getDimensionPixelSize(dividerHeight);
        }

        if (dividerColor != 0) {
            this.dividerColor = ColorCompat.getColor(itemView.getContext(), dividerColor);
        } else {
            this.dividerColor = 0;
        }

        this.paint.setColor(this.dividerColor);
    }

    public boolean isRefreshable() {
        return false;
    }

    public boolean isSwipeable() {
        return false;
    }

    /**
     * Returns true only when flag 1 changes. Selecting a fresh item sets flag 2, calls
     * onItemClicked, sets flag 1 and returns true. Deselecting it then sets flag 4, clears flag 1
     * and returns true. Repeating either call returns false.
     */
    public final boolean setSelectedState(boolean selected) {
        if (super.getItem() == null) {
            return false;
        } else if (this.selected == selected) {
            return false;
        } else {
            this.selected = selected;
            if (this.selected) {
                // Flag 2 stays on the item, so onItemClicked runs only once for an item, whichever
                // holder selects it.
                if (super.getItem() != null && !((FeedItem) super.getItem()).hasFlag(2)) {
                    ((FeedItem) super.getItem()).addFlag(2);
                    onItemClicked();
                }
            } else if (super.getItem() != null && ((FeedItem) super.getItem()).hasFlag(2) && !((FeedItem) super.getItem()).hasFlag(4)) {
                ((FeedItem) super.getItem()).addFlag(4);
            }

            if (((FeedItem) super.getItem()).hasFlag(1) == selected) {
                return false;
            } else {
                if (selected) {
                    ((FeedItem) super.getItem()).addFlag(1);
                } else {
                    ((FeedItem) super.getItem()).removeFlag(1);
                }
                return true;
            }
        }
    }

    public void onItemClicked() {
        // Only ContentItem2 content is reported, through onContentClicked; other items cause no
        // action here.
        if (((FeedItem) super.getItem()).data instanceof BaseContent) {
            BaseContent content = (BaseContent) ((FeedItem) super.getItem()).data;
            if (content instanceof ContentItem2) {
                AppContext.getComponent().getFeedController().onContentClicked((ContentItem2) content);
            } else {
                if (TextUtils.isEmpty(content.artifactId)) {
                    return;
                }
            }
        }
    }

    /**
     * Starts the item's task only when the item is a TimedTask and isRefreshable allows it; the
     * base isRefreshable returns false.
     */
    public final boolean tryExpand() {
        if (super.getItem() == null) {
            return false;
        } else if (((FeedItem) super.getItem()) instanceof TimedTask && isRefreshable()) {
            ((TimedTask) ((FeedItem) super.getItem())).start();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pauses a TimedTask item when isSwipeable allows it; the base isSwipeable returns false.
     */
    public final boolean tryCollapse() {
        if (super.getItem() == null) {
            return false;
        } else if (((FeedItem) super.getItem()) instanceof TimedTask && isSwipeable()) {
            ((TimedTask) ((FeedItem) super.getItem())).pause();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clearing the holder unbinds it first, while the item is still set; subclasses extend
     * onUnbind and call super.
     */
    @Override
    public void clearItem() {
        if (super.getItem() != null) {
            onUnbind();
        }
        super.clearItem();
    }

    public void onUnbind() {
        // Needs a bound item, which clearItem checks before calling this. A selected item is
        // marked with flag 4, and its task is paused.
        if (((FeedItem) super.getItem()).hasFlag(2) && !((FeedItem) super.getItem()).hasFlag(4)) {
            ((FeedItem) super.getItem()).addFlag(4);
        }
        tryCollapse();
    }

    public final FeedItem<T> getItem() {
        return (FeedItem) super.getItem();
    }
}
