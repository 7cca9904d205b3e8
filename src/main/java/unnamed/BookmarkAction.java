package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Edits a bookmark or a bookmark folder, or makes a new one: a title, for bookmarks an address, and
 * the folder it goes in (picked with the folder picker). The done button in the action bar saves
 * through the bookmark store and closes the screen; nothing changes before that.
 */
public abstract class BookmarkAction extends BaseFragment {
    final BookmarkStore store = AppContext.getSharedState();
    /** The entry edited, null for a new one. */
    BookmarkEntry node;
    /** The folder that the entry goes in. */
    BookmarkFolder target;

    EditText titleEdit;
    EditText urlEdit;
    TextView folderView;

    protected BookmarkAction(int titleRes) {
        super(titleRes);
        controller.withAction(R.string.glyph_save_done, new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(View view) {
                if (isAdded() && save()) {
                    close();
                }
            }
        });
    }

    /**
     * Gives the action the entry to edit (null for a new one) and the folder to put it in; without
     * a folder the entry's own parent, else the root, is used.
     */
    static BookmarkAction prepare(BookmarkEntry node, BookmarkFolder target, BookmarkAction action) {
        action.node = node;
        action.target = target != null ? target : node != null ? node.getParent() : null;
        return action;
    }

    /** Whether this edits folders rather than bookmarks. */
    protected abstract boolean isFolderAction();

    /** Writes the entry with the given values into the folder. */
    protected abstract void store(String title, String url, BookmarkFolder folder);

    BookmarkFolder getFolder() {
        return target != null ? target : store.getRoot();
    }

    /**
     * Saves when the form holds a title (and for bookmarks an address); returns whether it did.
     */
    final boolean save() {
        String title = titleEdit.getText().toString().trim();
        String url = isFolderAction() ? null : urlEdit.getText().toString().trim();
        // A folder needs a name; a bookmark needs an address and is named by it when untitled.
        if (isFolderAction() ? TextUtils.isEmpty(title) : TextUtils.isEmpty(url)) {
            return false;
        }
        if (TextUtils.isEmpty(title)) {
            title = url;
        }
        store(title, url, getFolder());
        return true;
    }

    private void updateFolderView() {
        folderView.setText(BookmarkUtils.getFolderTitle(getFolder(), getResources()));
    }

    private void pickFolder() {
        BookmarkFolderPickerFragment picker = BookmarkFolderPickerFragment.newPicker(getFolder());
        picker.filter = new BookmarkListFilter(node) {
            @Override
            public void onPicked(Object row) {
                target = (BookmarkFolder) ((BookmarkFolderRow) row).node;
                if (folderView != null) {
                    updateFolderView();
                }
            }
        };
        EventBus.post(FragmentTransition.forContentHost(picker).build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        inflater.inflate(R.layout.bookmark_edit, this.container, true);
        titleEdit = (EditText) this.container.findViewById(R.id.bookmark_edit_title);
        urlEdit = (EditText) this.container.findViewById(R.id.bookmark_edit_url);
        folderView = (TextView) this.container.findViewById(R.id.bookmark_edit_folder);
        if (isFolderAction()) {
            urlEdit.setVisibility(View.GONE);
        }
        if (node != null && titleEdit.getText().length() == 0) {
            titleEdit.setText(node.getTitle());
            if (!node.isFolder()) {
                urlEdit.setText(((BookmarkItem) node).getData().url);
            }
        }
        updateFolderView();
        folderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFolder();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        titleEdit = null;
        urlEdit = null;
        folderView = null;
        super.onDestroyView();
    }
}
