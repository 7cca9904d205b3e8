/*
 * Shows the favorites of one synced folder in a grid. The folder is found from a root id and a
 * favorite id, read from saved state or, failing that, from the arguments. While its view exists
 * it observes NativeFavorites and the scroll view. It dismisses itself on a click on the root view
 * or when its root is removed. Picking a favorite opens its URL and clears the back stack; a long
 * press opens the item menu.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.ObservableScrollView;
import com.opera.android.favorites.FavoriteGridView;
import com.opera.android.favorites.NativeFavorites;
import android.support.v4.app.FragmentManager;

public final class SyncedFavoritesFolderFragment extends OperaFragment implements BoundsChangeListener, FavoriteCallback, FavoritesListener {
    private FavoriteFolder folder;
    /**
     * Root id of the folder's group, saved across instances and matched in onRootRemoved.
     */
    private long rootId;
    private FavoriteGridView gridView;
    final DevicesRootObserver favoritesListener = new DevicesRootObserver(this);

    @Override
    public final void onBoundsChanged(int left, int top, int right, int bottom) {
        gridView.onBoundsChanged(left, top, right, bottom);
    }

    @Override
    public final void onRootAdded(long rootId) {
    }

    @Override
    public final void onRootRemoved(long rootFolderId, long oldRootFolderId) {
        // Only the first removal of this fragment's root acts, because folder is then cleared;
        // later calls and onSaveInstanceState skip it.
        if (folder != null && rootFolderId == rootId) {
            folder = null;
            dismissOnce();
        }
    }

    @Override
    public final void onFavoriteSelected(FavoriteNode item) {
        SyncedPagerFragment.sendRequest(item.getUrl(), OpenSource.SyncedFavorite);
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            // Popping to the first entry inclusively empties the whole back stack; with no entries
            // nothing is popped.
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public final boolean onFavoriteLongPress(View view, FavoriteNode item) {
        SyncedFavoritesFragment.showItemMenu(view, item.getTitle(), item.getUrl());
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.speeddial_synced, container, false);
        Bundle args;
        // Saved state wins over arguments, so a recreated fragment reopens the folder saved in
        // onSaveInstanceState.
        if (savedState == null) {
            args = getArguments();
        } else {
            args = savedState;
        }
        rootId = args.getLong("root_id");
        // Both lookups must find a match, as the result is cast and used without a null check.
        folder = (FavoriteFolder) TabModel.getInstance().getGroupById(rootId).findById(args.getLong("favorite_id"));
        gridView = (FavoriteGridView) view.findViewById(R.id.grid_view);
        FavoriteEditFragment2.bindEditor(folder, view, gridView, null);
        TextView emptyView = (TextView) view.findViewById(R.id.empty_item);
        emptyView.setText(R.string.favorites_empty_message);
        gridView.setEmptyView(emptyView);
        ((ObservableScrollView) view.findViewById(R.id.scroll_view)).addListener(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismissOnce();
            }
        });
        // Paired with removeObserver in onDestroyView.
        NativeFavorites.getInstance().addObserver(favoritesListener);
        return view;
    }

    @Override
    public final void onDestroyView() {
        NativeFavorites.getInstance();
        NativeFavorites.removeObserver(favoritesListener);
        super.onDestroyView();
        FavoriteGridView favoriteGridView = (FavoriteGridView) getView().findViewById(R.id.grid_view);
        gridView = favoriteGridView;
        favoriteGridView.setDataAdapter((TabGridAdapter) null);
        ((ObservableScrollView) getView().findViewById(R.id.scroll_view)).removeListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The grid has this fragment as its drop listener only while the fragment is resumed.
        gridView.dropListener = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        gridView.dropListener = this;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("root_id", rootId);
        // Skipped if the folder was cleared by onRootRemoved before the state is saved.
        if (folder != null) {
            outState.putLong("favorite_id", folder.getId());
        }
    }
}
