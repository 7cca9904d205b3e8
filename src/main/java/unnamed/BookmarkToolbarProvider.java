/*
 * Supplies the bookmark screen's two toolbar icons and handles the sort popup behind the second.
 * The first icon has two drawable levels and, when clicked, refreshes the add button and calls
 * FeedUtils.open. The second shows a popup with an alphabetical (true) and a manual (false)
 * choice, and the chosen value goes to the fragment's onLoadStateChanged. Both clicks are ignored
 * unless the fragment is added, not detached and not being removed.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.view.Gravity;
import android.view.View;

import java.util.Arrays;
import java.util.List;

final class BookmarkToolbarProvider implements FeatureProvider, SelectionCallback2 {
    final BookmarkBrowseFragment fragment;

    private BookmarkToolbarProvider(BookmarkBrowseFragment fragment) {

        this.fragment = fragment;
    }

    BookmarkToolbarProvider(BookmarkBrowseFragment bookmarkBrowseFragment,
                            byte b) {
        this(bookmarkBrowseFragment);
    }

    @Override
    public final List<ItemView> createItems(final Context context, ItemFactory factory) {
        LevelListDrawable drawable = new LevelListDrawable();
        // Levels 0 and 1; FeedUtils.setIconLevel on bookmark_add_button selects between them.
        drawable.addLevel(0, 0, DrawableLoader.load(context, R.string.glyph_bookmark_toolbar_provider_4b3));
        drawable.addLevel(1, 1, DrawableLoader.load(context, R.string.glyph_bookmark_toolbar_provider_4b4));
        return Arrays.asList(factory.createIconItem(drawable, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (!fragment.isDetached() && fragment.isAdded() && !fragment.isRemoving()) {
                    fragment.updateAddButton();
                    FeedUtils.open("bm");
                }
            }
        }, R.id.bookmark_add_button), factory.createIconItem(DrawableLoader.load(context,
                R.string.glyph_bookmark_toolbar_provider_48e), new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (!fragment.isDetached() && fragment.isAdded() && !fragment.isRemoving()) {
                    SelectionPopupBuilder builder = new SelectionPopupBuilder(context,
                            BookmarkToolbarProvider.this, v, Gravity.END);
                    builder.disableDim();
                    builder.addHeader();
                    builder.addResourceItem(R.string.bookmarks_sort_alphabetical, Boolean.TRUE);
                    builder.addResourceItem(R.string.bookmarks_sort_manual, Boolean.FALSE);
                    // Preselects the popup entry whose id equals the fragment's layout resource
                    // id.
                    builder.selectById(fragment.getLayoutResId());
                    builder.show();
                }
            }
        }, -1));
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final boolean onSelect(Object value) {
        // Only the Boolean values added to the popup are accepted; anything else returns false.
        if (!(value instanceof Boolean)) {
            return false;
        }
        fragment.onLoadStateChanged((Boolean) value);
        return true;
    }

}
