/*
 * Asks a subclass for a section's tags. When there are any, it posts a ReasonSelectFragment so the
 * user can pick; with none it reports an empty selection at once. The selection reaches the
 * listener, and a non-empty one first shows a toast with the subclass's text.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class ItemListLoader extends LoaderBase {
    protected Article2 section;
    ItemsListener2 listener;

    ItemListLoader(Article2 section, int title, int desc, int more, ItemsListener2 listener) {
        super(title, desc, more);
        this.section = section;
        this.listener = listener;
    }

    protected abstract List<Tag> loadItems(Article2 section);

    @Override
    public final void load() {
        List<Tag> tags = this.loadItems(this.section);
        ItemsSelectionListener itemsSelectionListener = (new ItemsSelectionListener() {
            @Override
            public final void onItemsSelected(List<Tag> tags) {
                if (tags != null && !tags.isEmpty()) {
                    // The toast text is chosen from the loader's section, not from the selected
                    // tags.
                    ToastBuilder.make(AppContext.getContext(), getMoreTextRes(section), 2500).show(false);
                }

                ItemListLoader.this.listener.onItems(tags);
            }
        });

        if (tags != null && !tags.isEmpty()) {
            FragmentTransitionBuilder builder = FragmentTransition.forFragment(ReasonSelectFragment.newInstance(tags, itemsSelectionListener, titleRes));
            builder.enterAnim = TransitionAnimations.SLIDE_IN;
            EventBus.post(builder.build());
        } else {
            // Null and empty tags both end here, so the listener always gets a non-null empty list
            // in this case.
            itemsSelectionListener.onItemsSelected(Collections.emptyList());
        }
    }

    protected abstract int getMoreTextRes(Article2 section);
}
