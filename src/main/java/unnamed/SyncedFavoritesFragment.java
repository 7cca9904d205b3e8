/*
 * Pager screen that shows the synced favorite groups from TabModel, one page per group, as a list
 * on small screens and as a grid otherwise. Tapping a folder pushes a
 * SyncedFavoritesFolderFragment onto the back stack, and tapping any other node opens its URL and
 * closes the screen. Long-pressing a non-folder offers a three-entry menu. The action menu built
 * in onCreate and handled by ActionMenuCallback works on the page currently shown, and its button
 * is enabled only while groups exist. onPageLeft saves the id of the last page left so
 * indexOfSelected can reopen it.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.opera.android.favorites.FavoriteGridView;
import com.opera.android.favorites.SyncedFavoriteListView;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class SyncedFavoritesFragment extends SyncedPagerFragment implements FavoriteCallback {

    /**
     * Set when detachFragment posts an instance and cleared in onDestroy; it stops detachFragment
     * from posting another instance before that happens.
     */
    private static boolean registered;

    public SyncedFavoritesFragment() {
        super(R.string.sync_favorites_none);
    }

    /**
     * Maps the pager's current page index onto the same TabModel group list that getItems
     * supplies. This relies on the pages being built in that order, and an index past the end of
     * the list makes get throw.
     */
    static FavoriteFolder getCurrentFolder(SyncedFavoritesFragment fragment) {
        ViewPager pager = (ViewPager) fragment.rootView.findViewById(R.id.pager);
        return TabModel.getInstance().getGroups().get(pager.getCurrentItem());
    }

    /**
     * Walks the nodes the folder yields. Subfolders go to removeGroup, and each other node's title
     * and URL go to openTab. A long toast follows.
     */
    static void addFolderToFavorites(SyncedFavoritesFragment fragment, FavoriteFolder folder) {
        for (FavoriteNode node : folder) {
            if (node instanceof FavoriteFolder) {
                TabModel.getInstance().removeGroup((FavoriteFolder) node);
            } else {
                TabModel.getInstance().openTab(node.getTitle(), node.getUrl(), null);
            }
        }

        Toast.makeText(fragment.getActivity(), R.string.opera_favorites_added, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a three-entry menu for one item, with the item's title as the dialog heading. The
     * returned true tells onFavoriteLongPress that the press was handled.
     */
    static boolean showItemMenu(final View dropAnchor, final String title,
            final String url) {
        MenuSource menuSource = new MenuSource() {
            @Override
            public final List<MenuEntry> getItems() {
                return Arrays.asList(new MenuEntry[]{MenuEntry.of(R.string.ctx_menu_open_in_new_tab),
                        MenuEntry.of(R.string.ctx_menu_add_to_favorites), MenuEntry.of(R.string.ctx_menu_copy_link)});
            }

            @Override
            public final void onMenuDismissed(MenuPresenter presenter) {
            }

            @Override
            public final boolean onItemClicked(int id) {
                // Entries use their string resource ids as item ids. An id not listed here does
                // nothing but is still reported as handled.
                switch (id) {
                    case R.string.ctx_menu_open_in_new_tab: {
                        TabOpener.launch(dropAnchor.getContext(), url, false, true,
                                OpenSource.SyncedFavorite, DefaultMode.SAME_AS_LAST_ACTIVE);
                        break;
                    }
                    case R.string.ctx_menu_add_to_favorites: {
                        TabModel.getInstance().openTab(title, url, null);
                        break;
                    }
                    case R.string.ctx_menu_copy_link: {
                        ClipboardHelper.copyText(url);
                        break;
                    }
                }

                return true;
            }
        };

        new DialogMenuPresenter(menuSource, null, StringUtils.nullToEmpty(title)).show(dropAnchor.getContext());
        return true;
    }

    static void confirmDeleteFolder(SyncedFavoritesFragment fragment, final FavoriteFolder folder) {
        // One listener serves both buttons. Only the positive button passes the folder to
        // closeTab, and either button dismisses the dialog.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    TabModel.getInstance().closeTab((FavoriteNode) folder);
                }

                dialog.dismiss();
            }
        };

        OperaDialog deleteDialog = new OperaDialog(fragment.rootView.getContext());
        deleteDialog.setTitle(R.string.synced_favorites_delete_folder_dialog_title);
        deleteDialog.setMessage(R.string.synced_favorites_delete_folder_dialog_message, folder.getTitle());
        deleteDialog.setPositiveButton(R.string.delete_button, listener);
        deleteDialog.setNegativeButton(R.string.cancel_button, listener);
        deleteDialog.bindPresenter();
    }

    @Override
    protected final View createPlaceholder() {
        // Builds the placeholder row from the empty-state title and message strings and inflates
        // it into the fragment's container.
        return MessageRow.createWithDefaultIcon(
                R.string.synced_favorites_empty_title, R.string.synced_favorites_empty_message).inflate(this.container);
    }

    @Override
    protected final ListAdapter createAdapter(Object item) {
        FavoriteFolder folder = (FavoriteFolder) item;
        // Uses the same screen-size test as createPage, so the sectioned adapter always pairs with
        // the list layout and the grid adapter with the grid layout.
        return ScreenUtil.isSmallScreen() ? new SectionedFavoritesAdapter(folder)
                : new TabGridAdapter(folder);
    }

    @Override
    protected final FavoritesPresenter createPagerAdapter(List items) {
        // Each presenter subscribes a favorites observer when created, and only its onReset
        // removes it.
        return new FavoritesPresenter(this, items);
    }

    @Override
    protected final SyncedPageHolder createPage(ViewGroup parent, Object item) {
        SyncedFavoritesViewHolder vh;
        FavoriteFolder folder = (FavoriteFolder) item;
        // On small screens, this fragment is set as the list's actionListener and no scroll
        // listener is passed. Otherwise the grid gets this fragment as its dropListener and is
        // also passed as the holder's scroll listener.
        if (ScreenUtil.isSmallScreen()) {
            final ViewGroup root = (ViewGroup) this.inflater.inflate(R.layout.page_synced_favorites_portrait, parent, false);
            SyncedFavoriteListView list = (SyncedFavoriteListView) root.findViewById(R.id.list);
            list.actionListener = this;
            vh = new SyncedFavoritesViewHolder(this, root, list, null, folder);
        } else {
            final ViewGroup root = (ViewGroup) this.inflater.inflate(R.layout.page_synced_favorites_grid, parent, false);
            View list = root.findViewById(R.id.list);
            FavoriteGridView grid = (FavoriteGridView) list;
            grid.requestLayoutOnce();
            grid.dropListener = this;
            vh = new SyncedFavoritesViewHolder(this, root, (AdapterView) list, grid, folder);
        }
        return vh;
    }

    @Override
    public final void onFavoriteSelected(FavoriteNode node) {
        // A folder opens with its parent's id as root_id and its own id as favorite_id. It
        // replaces the container's content with slide animations and is added to the back stack,
        // so Back returns to this pager.
        if (node instanceof FavoriteFolder) {
            FavoriteFolder folder = (FavoriteFolder) node;
            long rootId = folder.parent.getId();
            long folderId = folder.getId();
            SyncedFavoritesFolderFragment fragment = new SyncedFavoritesFolderFragment();
            Bundle args = new Bundle();
            args.putLong("root_id", rootId);
            args.putLong("favorite_id", folderId);
            fragment.setArguments(args);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.layer_from_right, R.anim.layer_to_right,
                    R.anim.layer_from_right, R.anim.layer_to_right);
            fragmentTransaction.replace(R.id.synced_favorites_fragment_container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {

            // Any non-folder node is opened by its URL with the synced-favorite source, and then
            // this screen closes.
            sendRequest(node.getUrl(), OpenSource.SyncedFavorite);
            close();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        // While the action bar is in its selected state, a visible change is swallowed; hiding
        // always passes through.
        if (!visible || !controller.selected) {
            super.setUserVisibleHint(visible);
        }
    }

    @Override
    public final boolean onFavoriteLongPress(View anchor, FavoriteNode node) {
        // Folders get no menu and return false; other nodes return the true from showItemMenu.
        return !(node instanceof FavoriteFolder)
                && showItemMenu(anchor, node.getTitle(), node.getUrl());
    }

    @Override
    protected final int indexOfSelected(final List items) {
        // Returns the position of the folder whose id onPageLeft saved, or -1 when nothing is
        // saved or that folder is gone; for example, a saved id 42 with folder ids 7, 42, 9 gives
        // 1.
        SharedPreferences prefs = AppContext.getPreferences(PrefName.SYNC);
        long lastShownId = prefs.getLong("last-shown-synced-favorite-id", -1L);

        // If no saved index, return default
        if (lastShownId < 0) return -1;

        int index = 0;

        // Each element is cast to FavoriteFolder as the loop reads it, so any other element type
        // throws ClassCastException.
        for (FavoriteFolder folder : (List<FavoriteFolder>) items) {
            if (folder.getId() == lastShownId) return index;
            index += 1;
        }

        // Not found, return default
        return -1;
    }

    @Override
    protected final String getTitle(Object i) {
        return ((FavoriteFolder) i).getTitle();
    }

    @Override
    protected final List<FavoriteFolder> getItems() {
        // This is the same list getCurrentFolder indexes into, so pages and groups share one
        // order.
        return TabModel.getInstance().getGroups();
    }

    @Override
    public final void onEmptyStateChanged(boolean empty) {
        // The folder menu has nothing to act on while there are no folders.
        ActionItem menu = controller.content;
        // Both the action item and its button are null-checked, so a call made before the menu
        // exists has no effect.
        if (menu != null && menu.getButton() != null) {
            menu.getButton().setEnabled(!empty);
        }
    }

    /**
     * Brings the menu in step with the folders shown.
     */
    final void refreshEditMode() {
        // ActionMenuCallback.setController calls this each time a controller is attached.
        onEmptyStateChanged(getItems().isEmpty());
    }

    @Override
    protected final Date getDate(Object item) {
        return ((FavoriteFolder) item).getDate();
    }

    @Override
    protected final void onPageLeft(Object item) {
        FavoriteFolder folder = (FavoriteFolder) item;
        SharedPreferences prefs = AppContext.getPreferences(PrefName.SYNC);
        // Saves the folder's id for indexOfSelected; apply writes asynchronously, so the save may
        // finish after this method returns.
        prefs.edit().putLong("last-shown-synced-favorite-id", folder.getId()).apply();
    }

    /**
     * Back first closes an open folder menu; otherwise the pager handles it.
     */
    @Override
    public final void dismissFragment(boolean smooth) {
        if (!controller.hasCallback()) {
            super.dismissFragment(smooth);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The two text items use the same resource ids that ActionMenuCallback.onItemClick
        // switches on, so a changed id here must also change there.
        controller.attachAction(getContext(), new ActionMenuCallback(this))
                .addTextItem(R.string.synced_favorites_menu_add_to_opera_favorites)
                .addTextItem(R.string.synced_favorites_menu_delete);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Lets detachFragment post a fresh instance once this one is destroyed.
        registered = false;
    }

    public static void detachFragment() {
        // The posted transition is tagged and not cancelable. The static flag keeps repeated calls
        // from posting duplicates until onDestroy clears it.
        if (!registered) {
            registered = true;
            SyncedFavoritesFragment f = new SyncedFavoritesFragment();
            FragmentTransitionBuilder b = FragmentTransition.forFragment(f);
            b.tag = "synced-fragment";
            b.cancelable = false;
            EventBus.post(b.build());
        }
    }

}
