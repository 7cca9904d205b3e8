package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that browses places (folders of files, for one) and lets the user pick an entry: a tap
 * on a place opens it, back goes up and closes the screen at the top, and a picked entry goes to
 * the host. Subclasses say what the places are and what picking does.
 */
public abstract class BrowserFragment extends OperaFragment implements View.OnClickListener {
    private static final String ARG_PATH = "browser_path";
    private static final String ARG_TITLE = "browser_title";
    private static final String ARG_TYPES = "browser_types";

    /** Hears what happens in the browser; subclasses hand the picked entry to it. */
    public BrowserCallback host;
    protected BrowserAdapter adapter;
    protected BrowserRecyclerView recyclerView;
    /** The place shown. */
    protected BrowserLocation location;
    /** The selection mode and its menu. */
    protected final ActionModeHelper actionModeHelper = new ActionModeHelper();
    /** Set while the screen is leaving, so it leaves once. */
    boolean popPending;
    private ViewBuilder contentBuilder;
    private TextView titleView;
    private int highlightedViewMode;

    /**
     * Puts the start path, the title and the kinds of file to list in the fragment's arguments
     * and shows it.
     */
    public static BrowserFragment showBrowser(BrowserFragment fragment, String path, int titleRes, String[] types) {
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putInt(ARG_TITLE, titleRes);
        args.putStringArray(ARG_TYPES, types);
        fragment.setArguments(args);
        FragmentTransitionBuilder builder = FragmentTransition.forFragment(fragment);
        builder.enterAnim = TransitionAnimations.DEFAULT;
        EventBus.post(builder.build());
        return fragment;
    }

    protected abstract BrowserAdapter createAdapter(BrowserLocation location);

    /** The place of that name in the parent, or null. */
    protected abstract BrowserLocation childLocation(String name, BrowserLocation parent);

    /** The place at the path, or null. */
    protected abstract BrowserLocation resolveLocation(String path);

    /** The top place. */
    protected abstract BrowserLocation rootLocation();

    /** The bar the screen shows over its content. */
    protected final void setContentBuilder(ViewBuilder builder) {
        this.contentBuilder = builder;
    }

    protected final ViewBuilder getContentBuilder() {
        return contentBuilder;
    }

    /** The actions of the toolbar. */
    protected List<ToolbarAction> buildToolbar() {
        return createMenuItems();
    }

    protected List<ToolbarAction> createMenuItems() {
        return new ArrayList<>();
    }

    /** The toolbar's row of buttons, one per action; a tap goes to onMenuItemClick with its id. */
    protected final ExtraViewInflater createToolbar(final List<ToolbarAction> actions) {
        return ButtonRowBinder.create(new FeatureProvider() {
            @Override
            public List<ItemView> createItems(Context context, ItemFactory factory) {
                List<ItemView> items = new ArrayList<>(actions.size());
                for (ToolbarAction action : actions) {
                    items.add(factory.createIconItem(DrawableLoader.load(context, action.iconRes), BrowserFragment.this, action.labelRes));
                }
                return items;
            }
        });
    }

    protected void onMenuItemClick(int action) {
    }

    @Override
    public void onClick(View view) {
        onMenuItemClick(view.getId());
    }

    /** The kinds of file to list (name extensions or MIME types), or null for all. */
    final String[] getAcceptedTypes() {
        Bundle args = getArguments();
        return args == null ? null : args.getStringArray(ARG_TYPES);
    }

    protected String getTitleText() {
        Bundle args = getArguments();
        int title = args == null ? 0 : args.getInt(ARG_TITLE);
        return title == 0 ? "" : getString(title);
    }

    /** Whether a new folder may have the name. */
    protected boolean isValidName(String name) {
        return name != null && !name.trim().isEmpty();
    }

    protected boolean hasLocationBar() {
        return false;
    }

    protected boolean allowsMultiSelect() {
        return false;
    }

    protected boolean supportsStorageFramework() {
        return false;
    }

    /** Adds the subclass's own views to the content. */
    protected void onInflateContent(LayoutInflater inflater, View parent) {
    }

    /** A tap on the entry at the position: a place opens, an entry is picked or selected. */
    public void onItemClick(android.support.v7.widget.RecyclerView parent, View view, int position, long id) {
        BrowserEntry entry = adapter.getItem(position);
        if (entry instanceof BrowserLocation && (host == null || host.accepts(entry))) {
            setLocation((BrowserLocation) entry);
        } else if (allowsMultiSelect() && adapter.isSelectable(entry)) {
            actionModeHelper.mode.toggle(entry);
            adapter.notifyItemChanged(position);
        }
    }

    /** Shows the place. */
    protected void setLocation(BrowserLocation location) {
        this.location = location;
        actionModeHelper.mode.clear();
        if (adapter != null) {
            adapter.setLocation(location);
        }
        updateStatus();
        if (host != null) {
            host.onEvent(location);
        }
    }

    /** Loads the entries of the place again. */
    protected final void reloadItems() {
        if (adapter != null) {
            adapter.reload();
        }
    }

    /** The entries arrived: the list starts at the top. */
    void onEntriesLoaded() {
        ensureFirstVisible();
        updateStatus();
    }

    /** Shows the list from its first entry; false when the list is empty or not there yet. */
    protected boolean ensureFirstVisible() {
        if (recyclerView == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        recyclerView.scrollToPosition(0);
        return true;
    }

    /** The title shows the place, or the screen's title at the top. */
    protected final void updateStatus() {
        if (titleView == null) {
            return;
        }
        String title = location == null ? getTitleText() : location.getTitle(getResources());
        titleView.setText(title == null || title.isEmpty() || "/".equals(title) ? getTitleText() : title);
    }

    /** Marks the view mode (its label) that the list shows now. */
    protected final void highlightViewMode(int labelRes) {
        highlightedViewMode = labelRes;
    }

    protected final int getHighlightedViewMode() {
        return highlightedViewMode;
    }

    /** Every entry was deselected. */
    protected void onDeselectAll() {
        actionModeHelper.mode.clear();
    }

    /** Leaves the selection; true when handled. */
    public boolean onCancelSelection() {
        onDeselectAll();
        return true;
    }

    /** Back goes up one place, and leaves the screen at the top. */
    public boolean onBackPressed() {
        BrowserEntry up = adapter == null ? null : adapter.getHeaderItem(location);
        if (up instanceof BrowserLocation) {
            setLocation((BrowserLocation) up);
        } else {
            closeAfterSelection();
        }
        return true;
    }

    @Override
    public void dismissFragment(boolean smooth) {
        onBackPressed();
    }

    /** Leaves the screen, once. */
    protected final void closeAfterSelection() {
        if (!popPending) {
            popPending = true;
            dismissOnce();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Leaving the screen ends the selection, which the host hears (a file chooser completes). */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onDeselectAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.browser_fragment_content, container, false);
        titleView = (TextView) content.findViewById(R.id.browser_title);
        recyclerView = (BrowserRecyclerView) content.findViewById(R.id.browser_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        onInflateContent(inflater, content);
        Bundle args = getArguments();
        String path = args == null ? null : args.getString(ARG_PATH);
        BrowserLocation start = path == null ? null : resolveLocation(path);
        if (start == null) {
            start = rootLocation();
        }
        location = start;
        adapter = createAdapter(start);
        recyclerView.setAdapter(adapter);
        setLocation(start);
        return content;
    }
}
