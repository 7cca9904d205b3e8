/*
 * Spacer item whose background and size follow the newsStyle setting, read when the holder is
 * built. getItemOffsets adds horizontal space on the leading side at position 0 and on the
 * trailing side when vertical is 0, mirrored for right-to-left layouts.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public final class ThemedSpacerHolder extends FeedViewHolder<Post> {

    public static final ViewHolderFactory<ThemedSpacerHolder> FACTORY = (inflater, parent) -> {
        final View view = inflater.inflate(R.layout.feed_item_top_spacer, parent, false);
        return new ThemedSpacerHolder(view);
    };

    private ThemedSpacerHolder(View view) {
        super(view, R.dimen.social_card_spacing, 0);
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Styles other than "ting" and "normal" keep the inflated background and size; the layout
        // params are written back in every case.
        if ("ting".equals(AppSettingsManager.loadClipConfig().newsStyle)) {
            view.setBackground(ColorCompat.getDrawable(view.getContext(), R.drawable.post_picker_gray));
            lp.width = view.getResources().getDimensionPixelSize(R.dimen.top_spacer_width_left);
            lp.height = view.getResources().getDimensionPixelSize(R.dimen.top_spacer_height_left);

        } else if ("normal".equals(AppSettingsManager.loadClipConfig().newsStyle)) {
            view.setBackground(ColorCompat.getDrawable(view.getContext(), R.drawable.post_picker_black));
            lp.width = view.getResources().getDimensionPixelSize(R.dimen.top_spacer_width_right);
            lp.height = view.getResources().getDimensionPixelSize(R.dimen.top_spacer_height_right);
        }
        view.setLayoutParams(lp);
    }

    @Override
    public final void getItemOffsets(Rect outRect, RecyclerView recyclerView, RecyclerView.State state, int position, int itemCount, int vertical) {
        int left, right;
        if (ViewDirectionUtils.isRtlView(itemView)) {
            right = (position == 0) ? dividerHeight : 0;
            left = (vertical == 0) ? dividerHeight : 0;
        } else {
            left = (position == 0) ? dividerHeight : 0;
            right = (vertical == 0) ? dividerHeight : 0;
        }
        outRect.set(left, 0, right, 0);
    }
}
