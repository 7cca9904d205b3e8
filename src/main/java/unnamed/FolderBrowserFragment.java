package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Browses a tree of folders and picks one: a tapped folder opens, back or the up button goes to the
 * parent (and closes the browser at the root), "new folder" makes a folder in the shown one and
 * opens it, and "select" hands the shown folder to the filter's onPicked.
 */
public abstract class FolderBrowserFragment extends OperaFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String ARG_SELECTED_ID = "folder_browser_selected_id";
    private static final String ARG_TITLE = "folder_browser_title";

    /** Hides the folders that may not be picked and receives the pick. */
    public NodeFilter filter;
    /** The folder shown, null until the view is made. */
    BrowserFolder currentNode;

    private int contentLayout;
    private FolderBrowserAdapter adapter;
    private TextView titleView;
    private View newFolderButton;
    private View selectButton;

    /**
     * Puts the folder to start in (null for the root) and the title in the fragment's arguments.
     */
    protected static <T extends FolderBrowserFragment> T setupInstance(T fragment, String selectedId, int titleId, Bundle extras) {
        Bundle args = new Bundle();
        if (extras != null) {
            args.putAll(extras);
        }
        args.putString(ARG_SELECTED_ID, selectedId);
        args.putInt(ARG_TITLE, titleId);
        fragment.setArguments(args);
        return fragment;
    }

    protected final void setContentLayout(int layoutId) {
        contentLayout = layoutId;
    }

    protected abstract FolderBrowserAdapter onCreateAdapter(BrowserFolder folder);

    protected abstract BrowserFolder onCreateFolder(String name, BrowserFolder parent);

    protected abstract String getNewFolderTitle();

    protected abstract boolean isValidName(String name);

    protected abstract BrowserFolder nodeForId(String id);

    protected abstract BrowserFolder rootNode();

    private BrowserFolder initialNode() {
        Bundle args = getArguments();
        String id = args != null ? args.getString(ARG_SELECTED_ID) : null;
        return id != null ? nodeForId(id) : rootNode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(contentLayout, container, false);
        titleView = (TextView) root.findViewById(R.id.folder_browser_title);
        root.findViewById(R.id.folder_browser_up).setOnClickListener(this);
        newFolderButton = root.findViewById(R.id.folder_browser_new_folder);
        newFolderButton.setOnClickListener(this);
        selectButton = root.findViewById(R.id.folder_browser_select);
        selectButton.setOnClickListener(this);
        ListView list = (ListView) root.findViewById(R.id.folder_browser_list);
        list.setOnItemClickListener(this);
        currentNode = initialNode();
        adapter = onCreateAdapter(currentNode);
        list.setAdapter(adapter);
        updateHeader();
        return root;
    }

    @Override
    public void onDestroyView() {
        adapter = null;
        titleView = null;
        newFolderButton = null;
        selectButton = null;
        super.onDestroyView();
    }

    private boolean isRoot(BrowserFolder folder) {
        return folder.equals(rootNode());
    }

    private void updateHeader() {
        if (titleView == null) {
            return;
        }
        Bundle args = getArguments();
        int titleId = args != null ? args.getInt(ARG_TITLE) : 0;
        if (isRoot(currentNode) && titleId != 0) {
            titleView.setText(titleId);
        } else {
            titleView.setText(currentNode.getTitle(getResources()));
        }
        newFolderButton.setEnabled(currentNode.acceptsNewFolders());
        selectButton.setEnabled(filter == null || filter.accept(currentNode));
    }

    /**
     * Shows the folder in place of the current one.
     */
    protected final void showFolder(BrowserFolder folder) {
        currentNode = folder;
        if (adapter != null) {
            adapter.setFolder(folder);
        }
        updateHeader();
    }

    /** Loads the shown folder again. */
    final void reloadCurrent() {
        if (adapter != null) {
            adapter.reload();
        }
        updateHeader();
    }

    /**
     * Goes to the parent folder; at the root the browser closes.
     */
    final void navigateUp() {
        if (currentNode == null || isRoot(currentNode)) {
            dismissOnce();
        } else {
            showFolder(currentNode.getParentFolder());
        }
    }

    @Override
    public void dismissFragment(boolean smooth) {
        navigateUp();
    }

    private void pick() {
        if (filter != null) {
            if (!filter.accept(currentNode)) {
                return;
            }
            filter.onPicked(currentNode);
        }
        dismissOnce();
    }

    private void showNewFolderDialog() {
        final OperaDialog dialog = new OperaDialog(getActivity());
        final EditText name = new EditText(getActivity());
        name.setText(getNewFolderTitle());
        name.selectAll();
        dialog.setTitle(R.string.folder_browser_new_folder);
        dialog.setContentProvider(new ContentInflater() {
            @Override
            public void inflateContent(OperaDialog d, LayoutInflater inflater, ViewGroup content) {
                content.addView(name);
            }
        });
        dialog.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                String title = name.getText().toString().trim();
                if (!isValidName(title)) {
                    return;
                }
                d.dismiss();
                if (isAdded() && currentNode.acceptsNewFolders()) {
                    showFolder(onCreateFolder(title, currentNode));
                }
            }
        });
        dialog.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.folder_browser_up) {
            navigateUp();
        } else if (id == R.id.folder_browser_new_folder) {
            showNewFolderDialog();
        } else if (id == R.id.folder_browser_select) {
            pick();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BrowserEntry entry = adapter.getItem(position);
        switch (entry.getType()) {
            case BrowserEntryType.FOLDER:
                showFolder((BrowserFolder) entry);
                break;
            case BrowserEntryType.LABEL:
                showNewFolderDialog();
                break;
            default:
                break;
        }
    }
}
