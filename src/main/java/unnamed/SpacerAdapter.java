package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

/**
 * A start page source of one empty row of the given height, put in front of a card's content to
 * push it down.
 */
public final class SpacerAdapter extends FixedAdapter {
    private static final ViewTypeHolderFactory FACTORY = new ViewTypeHolderFactory() {
        @Override
        public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != SpacerItem.VIEW_TYPE) {
                return null;
            }
            return new BaseItemHolder(new View(parent.getContext())) {
                @Override
                protected void bind(AdapterItem item) {
                    super.bind(item);
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ((SpacerItem) item).value));
                }
            };
        }
    };

    public SpacerAdapter(int height) {
        super(Collections.<AdapterItem>singletonList(new SpacerItem(height)), FACTORY, FACTORY);
    }
}
