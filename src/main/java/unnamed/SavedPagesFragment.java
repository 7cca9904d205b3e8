/*
 * Fragment that lists the favorites of the tab model's current group through a
 * SortedFavoritesAdapter, with a hint row as the empty view. A tap posts a SavedPageEvent for the
 * page and closes the fragment, while a long press opens a menu to open, delete or edit it.
 * onCreateView wires up the adapter and fixes the row height from a measured first row.
 * onDestroyView undoes the adapter's listener registrations and clears thumbnails before the base
 * class tears down.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.opera.android.custom_views.AnimatingListView;
import com.opera.android.favorites.SavedPageThumbView;

import java.util.Arrays;
import java.util.List;

public final class SavedPagesFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Taken from the tab model in onCreateView, so it is unset before the view exists.
     */
    FavoriteFolder folder;
    AnimatingListView listView;
    /**
     * Bookmarks preferences, fetched once in the constructor.
     */
    final SharedPreferences prefs;
    SortedFavoritesAdapter adapter;

    public SavedPagesFragment() {
        // The action bar's title (a string: the base class's argument is the title's id).
        super(R.string.saved_pages_tab);
        this.prefs = AppContext.getPreferences(PrefName.BOOKMARKS);
    }

    @Override
    public final void setUserVisibleHint(final boolean isVisible) {
        // While the action bar is in its selected state, becoming visible is not passed to the base
        // class; hiding always is.
        if (!isVisible || !controller.selected) {
            super.setUserVisibleHint(isVisible);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        EventBus.post(new FavoritesPlaceholder());
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds a button row, bound to a SortOptionHandler for this fragment, to the base class's
        // controller.
        controller.withListener(ButtonRowBinder.create(new SortOptionHandler(this, (byte) 0)));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Rows are inflated into the base class's container and attached at once; the base class's
        // rootView is what gets returned.
        inflater.inflate(R.layout.saved_page_tab_list, this.container, true);
        listView = (AnimatingListView) this.container.findViewById(R.id.all_items_list);
        folder = AppContext.getTabModel().getCurrentGroup();

        final String title = this.getString(R.string.no_bookmarks_hint);

        // mutate() gives this drawable its own state, so the white tint does not alter other uses
        // of the same icon.
        final Drawable addIcon = DrawableLoader.getDrawable(this.getContext(), R.drawable.ic_add_24dp).mutate();
        addIcon.setColorFilter(ColorCompat.getColor(this.getContext(), R.color.cat_white_85_alpha), PorterDuff.Mode.SRC_IN);
        // The _ICON_ placeholder in the hint text is replaced by the tinted add icon.
        final Spannable string = SpanUtils.insertIcon(title, "_ICON_", addIcon, 1, 0);

        listView.setEmptyView(new MessageRow(R.string.browser_hint, 0, R.string.glyph_saved_pages_fragment_598, string).inflate(this.container));
        this.adapter = new SortedFavoritesAdapter(this);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        // With at least one row, the first row is measured with unconstrained specs and its height
        // becomes the list's fixed item height; an empty list skips this.
        if (adapter.getCount() > 0) {
            final int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            View childView = adapter.getView(0, null, listView);
            childView.measure(measureSpec, measureSpec);
            listView.setItemHeight(childView.getMeasuredHeight());
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        final SortedFavoritesAdapter adapter = this.adapter;
        // Unregisters the adapter from each item and from its page's folder, so they stop calling
        // back into an adapter whose view is gone.
        for (final FavoriteNode item : adapter.items) {
            item.removeListener(adapter);
        }
        if (adapter.page.folder != null) {
            adapter.page.folder.removeFolderListener(adapter);
        }
        this.listView.setAdapter(null);
        final ViewGroup view = (ViewGroup) getView();
        // Only direct children of the root that carry the thumbnail container id are checked;
        // their thumbnail views drop their favorite.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getId() == R.id.saved_page_thumb_container) {
                ((SavedPageThumbView) view.getChildAt(i).findViewById(R.id.saved_page_thumbnail)).setFavorite(null);
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The tapped page itself is the event's source, and the fragment closes right after
        // posting.
        EventBus.post(new SavedPageEvent(this.adapter.getFavoriteAt(position)));
        this.close();
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The page and position are captured by the menu; on delete, position removes the same row
        // from the list.
        final LocalSavedPage page = adapter.getFavoriteAt(position);
        // The dialog header is the page title, with the URL passed to emptyToDefault as the
        // default; it is shown with the clicked row's context.
        new DialogMenuPresenter(new MenuSource() {
            @Override
            public final List<MenuEntry> getItems() {
                return Arrays.asList(MenuEntry.of(R.id.saved_page_menu_open), MenuEntry.of(R.id.saved_page_menu_delete), MenuEntry.of(R.id.bookmark_edit));
            }

            @Override
            public final void onMenuDismissed(final MenuPresenter present) {
            }

            @Override
            public final boolean onItemClicked(final int menuEntry) {
                // Each branch handles one of the three entries from getItems; any other id does
                // nothing.
                switch (menuEntry) {
                    case R.id.saved_page_menu_open: {
                        // Opens the page's URL through TabOpener, tagged with
                        // OpenSource.SavedPage.
                        TabOpener.launch(SavedPagesFragment.this.getActivity(), page.getUrl(), false, true, OpenSource.SavedPage, DefaultMode.SAME_AS_LAST_ACTIVE);
                        break;
                    }
                    case R.id.saved_page_menu_delete: {
                        // Delete closes the page in the tab model and removes the row at the
                        // long-pressed position.
                        TabModel.getInstance().closeTab(page);
                        listView.removeItem(position);
                        break;
                    }
                    case R.id.bookmark_edit: {
                        // Edit opens FavoriteEditFragment for the page with a slide transition and
                        // a transparent background, delivered as an event.
                        final FragmentTransitionBuilder open = FragmentTransition.forFragment(FavoriteEditFragment.newInstance(page));
                        open.enterAnim = TransitionAnimations.SLIDE;
                        open.transparent = true;
                        EventBus.post(open.build());
                        break;
                    }
                }
                // Returning true marks every entry as handled, including unknown ids.
                return true;
            }
        },
                container, StringUtils.emptyToDefault(page.getTitle(), page.getUrl())).show(view.getContext());
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
