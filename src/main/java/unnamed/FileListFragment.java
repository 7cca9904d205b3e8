/*
 * Base fragment for browsing a folder tree and picking a folder, generic over item and folder
 * types. showPicker packs the start path, the OK label and the accepted types into arguments and
 * posts a transition. onCreateView then inflates the header built earlier by showHeader, resolves
 * the start folder (falling back to the root) and creates the adapter. Navigation goes through
 * selectFolder, which saves the scroll position of the folder being left, switches currentFolder
 * and calls refreshUi to reload the adapter and restore any saved scroll. Clicks arrive in onClick
 * and are dispatched by view id.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.opera.android.custom_views.DialogContainer;
import com.opera.android.custom_views.FadingRecyclerView;
import com.opera.android.custom_views.StylingButton;
import com.opera.android.custom_views.StylingImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.support.v4.app.FragmentManager;

@SuppressWarnings("WeakerAccess")
public abstract class FileListFragment<I extends ListItem2, F extends ListSource<I>> extends Fragment implements View.OnClickListener, BackHandler, Marker, Activatable {

    protected final String tag = getClass().getSimpleName();

    protected static <T extends FileListFragment<?, ?>> T showFolder(T fragment, String folderPath) {
        return showPicker(fragment, folderPath, R.string.bookmarks_folder_picker_choose, null);
    }

    /**
     * A label of 0 makes onCreateView hide the OK button. The accept types array is read back into
     * acceptTypes and handed to each adapter load.
     */
    protected static <T extends FileListFragment<?, ?>> T showPicker(T fragment, String startPath, int label, String[] acceptTypes) {
        Bundle arguments = new Bundle();
        arguments.putString("folder", StringUtils.nullToEmpty(startPath));

        arguments.putInt("ok-button-title", label);
        arguments.putStringArray("accept-types", acceptTypes);

        fragment.setArguments(arguments);

        int animation = ScreenUtil.isXLarge() ? 4099 : 4097;
        FragmentTransitionBuilder builder = FragmentTransition.forFragment(fragment);
        builder.enterAnim = TransitionAnimations.DEFAULT;
        builder.exitAnim = animation;
        EventBus.post(builder.build());

        return fragment;
    }

    /**
     * Makes a folder of that name in the folder and opens it (the new-folder dialog's answer);
     * where it could not be made, openChildFolder's toast tells so.
     */
    static void renameItem(FileListFragment fragment, String name, ListSource folder) {
        // The directory is made only for FileEntry folders; for other sources the child is opened
        // as it is.
        if (folder instanceof FileEntry) {
            ResourceUri child = ((FileEntry) folder).node.getChild(name);
            if (child != null) {
                child.mkdirs();
            }
        }
        fragment.openChildFolder(name, folder);
    }

    static void refreshUi(FileListFragment fragment) {
        fragment.refreshUi();
    }

    // Opens the named child of the given folder, or shows an error toast if there is none
    void openChildFolder(String title, F parent) {
        F child = findChild(title, parent);
        if (child != null) {
            selectFolder(child);
        } else {
            Toast.makeText(rootView.getContext(), getResources().getString(R.string.file_list_folder_not_accessible), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the first fully visible row for each folder, keyed by folder equality, so a new entry
     * object for the same node finds the earlier position.
     */
    private final HashMap<F, Integer> scrollPositions = new HashMap<F, Integer>();

    protected ViewBuilder headerBar;

    public FolderSelectionFilter<F> selectionFilter;
    protected FileListAdapter adapter;
    protected FadingRecyclerView recyclerView;

    protected boolean loaded;

    protected F currentFolder;

    private StylingButton okButton;

    protected View rootView;

    private BackHandlerRegistry storage;

    /**
     * Looked up lazily from the context on first use and then kept.
     */
    private BackHandlerRegistry getStorage() {
        if (storage == null) {
            storage = ContainerRegistry.get(getContext());
        }
        return storage;
    }

    public List<ToolbarAction> buildActions() {
        List<ToolbarAction> list = new ArrayList<ToolbarAction>();
        list.add(ToolbarAction.of(R.string.glyph_file_list_fragment_484, R.id.file_list_toolbar_action));
        return list;
    }

    public abstract F findChild(String path, F current);

    public abstract boolean isAcceptable(String fileName);

    public abstract F createRootFolder();

    public abstract F folderForPath(String path);

    public abstract String getTitle();

    /**
     * Only builds the header description; onCreateView inflates it later, so this must be called
     * before the view is created.
     */
    protected final void showHeader(int layoutRes) {
        ViewBuilder builder = ViewBuilder.of(layoutRes).setAction(0, this);
        builder.builder.withListener(createHeaderListener());
        headerBar = builder;
    }

    protected final void showDefaultHeader() {
        showHeader(R.layout.bookmark_folder_picker);
    }

    @Override
    public boolean handleBackPress() {
        closeSelf();
        return true;
    }

    public void onInflated(LayoutInflater inflater, View rootView) {
    }

    /**
     * A disabled folder is never selectable; with no filter, every enabled folder is.
     */
    protected final boolean canSelect(F folder) {
        return folder.isEnabled() && (selectionFilter == null || selectionFilter.accepts(folder));
    }

    protected final void setHeaderBar(ViewBuilder headerBar) {
        this.headerBar = headerBar;
    }

    protected final void setHeaderIcon(int drawable) {
        ((StylingImageView) headerBar.getView()).setImageResource(drawable);
    }

    /**
     * Ignores disabled views and positions outside the list, including -1 from
     * getChildAdapterPosition. The item at the position is cast to the folder type and opened.
     */
    public void onItemClicked(RecyclerView list, View view, int position, long id) {
        if (view.isEnabled() && adapter.getItemCount() != 0 && position >= 0 && position < adapter.getItemCount()) {
            ListSource child = (ListSource) adapter.items.get(position);
            selectFolder((F) child);
        }
    }

    public void selectFolder(F folder) {
        // Saved before currentFolder changes, so the position is filed under the folder being
        // left.
        saveScrollPosition();
        currentFolder = folder;
        refreshUi();
    }

    /**
     * selectionFilter must be set; the filter is told about the folder before the fragment closes.
     */
    protected final void applySelection(F selected) {
        selectionFilter.onSelected(selected);
        closeSelf();
    }

    protected final void closeSelf() {
        getFragmentManager().popBackStack();
        onFinish();
    }

    public void onFinish() {
    }

    /**
     * Subclasses handle their own ids and pass the rest here. Only the file list toolbar id is
     * handled; the dialog is kept in a field so onDestroyView can dismiss it.
     */
    public void onActionSelected(int id) {
        if (id == R.id.file_list_toolbar_action) {
            RenameDialog renameDialog = new RenameDialog(this, rootView.getContext());
            dialog = renameDialog;
            renameDialog.show();
        }
    }

    @Override
    public boolean canDismiss() {
        return true;
    }

    /**
     * With several back stack entries, pops to the first entry's state (flag 0 keeps that entry),
     * then closes this fragment. Returns true even when there is no fragment manager.
     */
    @Override
    public final boolean isActive() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), 0);
            }
            closeSelf();
        }
        return true;
    }

    SoftInputModeController prefs;

    String[] acceptTypes;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assumes the hosting activity is a BrowserActivity; the cast fails otherwise.
        prefs = ((BrowserActivity) activity).windowController;
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while the fragment is detached, not added or being removed, and also
        // for views that no longer have a parent.
        if (!isDetached() && isAdded() && !isRemoving()) {
            if (view.getParent() != null) {
                int id = view.getId();
                if (id == R.id.back_pressed_button) {
                    goToParent();
                } else if (id == R.id.close_button) {
                    closeSelf();
                } else if (id == R.id.select_folder_button) {
                    applySelection(currentFolder);
                } else if (id == R.id.cancel_button) {
                    closeSelf();
                } else if (view.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    onItemClicked(recyclerView, view, position, adapter.getItemId(position));
                }
            }
        }
    }

    /**
     * Throttled listener for cancel, OK, list rows and the root view. The view wired at
     * {@code R.id.back_pressed_button} gets the unthrottled listener directly.
     */
    final ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public final void onThrottledClick(View view) {
            FileListFragment.this.onClick(view);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered for back handling here and unregistered in onDestroyView, so the registration
        // follows the view's lifetime.
        getStorage().register(this);

        // headerBar must already be set by showHeader or setHeaderBar.
        rootView = headerBar.inflate(inflater, container);
        onInflated(inflater, rootView);

        Bundle arguments = getArguments();

        // On large screens the root gets no click listener; it is treated as a DialogContainer and
        // given this fragment as its activatable further down.
        if (!ScreenUtil.isXLarge()) {
            rootView.setOnClickListener(clickListener);
        }

        rootView.findViewById(R.id.back_pressed_button).setOnClickListener(this);

        recyclerView = (FadingRecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        rootView.findViewById(R.id.cancel_button).setOnClickListener(clickListener);

        okButton = (StylingButton) rootView.findViewById(R.id.select_folder_button);
        int ok = arguments.getInt("ok-button-title", 0);
        if (ok != 0) {
            okButton.setOnClickListener(clickListener);
            okButton.setText(ok);
        } else {
            okButton.setVisibility(View.GONE);
        }

        acceptTypes = arguments.getStringArray("accept-types");

        String path = arguments.getString("folder");
        currentFolder = folderForPath(path);
        // A start folder that is disabled or whose isCached is false is replaced by the root; for
        // FolderEntry, isCached means the node is writable.
        if (!currentFolder.isEnabled() || !currentFolder.isCached()) {
            currentFolder = createRootFolder();
        }
        // The adapter loads the start folder when it is created, and refreshUi loads it again.
        adapter = createAdapter(currentFolder);
        recyclerView.setAdapter(adapter);
        refreshUi();

        if (ScreenUtil.isXLarge()) {
            DialogContainer root = (DialogContainer) rootView;
            root.activatable = this;
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        getStorage().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    OperaDialog dialog;

    protected final ExtraViewInflater createHeaderListener() {
        ActionItemsProvider provider = new ActionItemsProvider(this, buildActions());
        return ButtonRowBinder.create(provider);
    }

    /**
     * At the root (isEmpty true) nothing happens. Otherwise copy() gives the folder to open, which
     * for FolderEntry is its parent.
     */
    protected final void goToParent() {
        if (!currentFolder.isEmpty()) {
            selectFolder((F) currentFolder.copy());
        }
    }

    /**
     * Skipped when no row is fully visible (-1), leaving any earlier saved position in place.
     */
    protected final void saveScrollPosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
            int first = linearManager.findFirstCompletelyVisibleItemPosition();
            if (first != -1) {
                scrollPositions.put(currentFolder, first);
            }
        }
    }

    /**
     * The root shows getTitle() and no icon. A folder whose copy() is not cached shows its own
     * title without an icon, and any other folder also gets the icon. Whether the icon is there
     * decides if the header item is enabled and its menu shown.
     */
    protected final void refreshUi() {
        String title;
        Drawable icon = null;

        boolean isRoot = currentFolder.isEmpty();
        if (isRoot) {
            title = getTitle(); // root title
        } else if (!currentFolder.copy().isCached()) {
            title = currentFolder.getTitle(getResources());
        } else {
            icon = DrawableLoader.load(rootView.getContext(), R.string.glyph_file_list_fragment_513);
            title = currentFolder.getTitle(getResources());
        }

        ActionBarItem headerBar = this.headerBar.builder;
        headerBar.setTitle(title);
        headerBar.setIcon(icon);
        headerBar.setEnabled2(icon != null);
        headerBar.setMenuVisible(icon != null);

        adapter.load(currentFolder);
        restoreScroll();

        View confirm = this.headerBar.getView();
        confirm.setEnabled(isConfirmEnabled());
        okButton.setEnabled(isOkButtonEnabled());
    }

    /**
     * Returns false and leaves the scroll as it is when the current folder has no saved position.
     */
    public boolean restoreScroll() {
        Integer integer = scrollPositions.get(currentFolder);
        if (integer == null) {
            return false;
        } else {
            recyclerView.scrollToPosition(integer);
            return true;
        }
    }

    /**
     * Both the header view and the OK button follow hasMore, which for FolderEntry is whether the
     * node can be read.
     */
    public boolean isConfirmEnabled() {
        return currentFolder.hasMore();
    }

    public boolean isOkButtonEnabled() {
        return currentFolder.hasMore();
    }

    public abstract FileListAdapter createAdapter(ListSource currentFolder);

    public FolderSelectionFilter<F> getSelectionFilter() {
        return selectionFilter;
    }

}
