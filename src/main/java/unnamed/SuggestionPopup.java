/*
 * Builds the suggestion panel. It inflates its content into the given container, fills a ListView
 * from a suggestion adapter capped in size and driven by SuggestionController, and in favourites
 * mode adds a favourites grid. A data observer re-runs updateEmptyState on each adapter change to
 * switch between the list and the grid. When a second view is passed, an AnchorLayoutListener
 * keeps the panel's left edge and width matched to it on each layout pass. Teardown happens in
 * SuggestionPopupController.dismiss, which reads and clears several of these package-private
 * fields.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.opera.android.custom_views.LayoutDirectionFrameLayout;
import com.opera.android.custom_views.SwipeDetectingFrameLayout;
import com.opera.android.favorites.FavoriteGridView;

public final class SuggestionPopup {
    private final ListView listView;
    final LayoutDirectionFrameLayout contentView;
    final PopupHost host;
    /**
     * The view the panel's position and width follow. It is null when none was passed, and then no
     * layout listener is installed.
     */
    final View anchor;
    final ViewGroup container;
    public final SuggestionAdapter2 adapter;
    final DataSetObserver dataObserver;
    final View emptyView;
    public final SuggestionController presenter;
    /**
     * Set true when a query is sent and false again on reset.
     */
    public boolean hasPendingQuery;
    PopupWindow.OnDismissListener dismissListener;
    /**
     * Gets cleared of focus by taps on the empty area. It holds the constructor's first view
     * argument until dismiss sets it to null.
     */
    View focusView;
    ViewLayoutListener layoutListener;
    /**
     * Present only in favourites mode; dismiss sets it to null after detaching it.
     */
    FavoriteGridView favoriteGrid;

    public SuggestionPopup(View anchor, ViewGroup container, SuggestionActionListener suggestionListener, View listenerView, PopupHost host) {
        final Context context = anchor.getContext();
        SearchEngineManager2 omni = SearchEngineManager2.getInstance();

        this.container = container;
        this.container.setVisibility(View.VISIBLE);

        adapter = new SuggestionAdapter2(suggestionListener, omni);
        // The adapter shows at most 15 suggestions.
        adapter.setMaxCount(15);

        this.presenter = new SuggestionController(adapter, omni.getSuggestionManager());
        this.host = host;

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = (LayoutDirectionFrameLayout) inflater.inflate(R.layout.suggestion_popup, container, false);
        // With the tablet UI the panel fills the container's width and takes its height from its
        // content. Its background is removed unless favourites mode is on.
        if (AppInitializer.getSettingsManager().shouldShowTabletUi()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentView.setLayoutParams(params);
            if (!this.host.isFavoritesMode()) {
                contentView.setBackground(null);
            }
        }

        listView = (ListView) contentView.findViewById(R.id.suggestion_list);
        // The fading edge is enabled only when a view to follow is passed.
        if (listenerView != null) {
            listView.setVerticalFadingEdgeEnabled(true);
        }
        emptyView = contentView.findViewById(R.id.suggestion_list_empty);
        emptyView.setOnClickListener(new EmptyViewClickListener(this));

        // The list shows this view whenever the adapter is empty.
        listView.setEmptyView(emptyView);

        ((SwipeDetectingFrameLayout) contentView).swipeListener = new SlideListener(anchor);
        listView.setAdapter(adapter);

        // Every adapter change re-runs updateEmptyState through this observer until dismiss
        // unregisters it.
        dataObserver = new SuggestionPopupObserver(this);
        this.adapter.registerDataSetObserver(dataObserver);

        this.focusView = anchor;
        this.container.addView(this.contentView);
        // Note the swap: focusView takes the constructor's anchor argument, while the anchor field
        // takes listenerView.
        this.anchor = listenerView;
        if (this.anchor != null) {
            layoutListener = new AnchorLayoutListener(this);
            // Running the listener once before registering aligns the panel now, instead of
            // waiting for the next layout pass.
            layoutListener.onGlobalLayout();
            ViewLayoutListener listener = this.layoutListener;
            listener.view = this.anchor;
            listener.view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
        // The panel fades in from fully transparent over 200 ms.
        contentView.setAlpha(0);
        contentView.animate()
                .alpha(1)
                .setDuration(200)
                .start();
        if (this.host.isFavoritesMode()) {
            FavoriteGridView gridView = (FavoriteGridView) contentView.findViewById(R.id.suggestion_favorites_grid);
            gridView.clipToVisibleRect = false;
            // The grid opens on the root group and is not clipped to its visible rect; taps inside
            // it go to FavoriteItemListener.
            gridView.setDataAdapter(new TabGridAdapter(TabModel.getInstance().getRootGroup()));
            gridView.dropListener = new FavoriteItemListener(this);
            this.favoriteGrid = gridView;
        }
        // Sets the first list or grid state, because the observer only reacts to later changes.
        updateEmptyState();
    }

    /**
     * Returns false without grid, so callers only touch the list and the empty view's click
     * handler in favourites mode.
     */
    private boolean setFavoritesVisibility(int visibility) {
        if (favoriteGrid == null) {
            return false;
        }
        favoriteGrid.setVisibility(visibility);
        return true;
    }

    /**
     * An empty adapter with a grid shows the grid, hides the list and drops the empty view's click
     * handler. Items with a grid hide the grid, show the list and make empty-area taps clear
     * focus. Without a grid nothing changes here.
     */
    final void updateEmptyState() {
        if (adapter.isEmpty()) {
            if (setFavoritesVisibility(View.VISIBLE)) {
                listView.setVisibility(View.GONE);
                emptyView.setOnClickListener(null);
            }
        } else if (setFavoritesVisibility(View.GONE)) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(new ListClickListener(this));
        }
    }

    public final void setTopOffset(float topOffset) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        if (params != null) {
            // The offset is truncated toward zero, so 12.7 becomes a top margin of 12.
            params.topMargin = (int) topOffset;
            contentView.setLayoutParams(params);
        }
    }

    final void clearAnchorFocus() {
        if (focusView != null) {
            focusView.clearFocus();
        }
    }

    /**
     * Clears the controller's suggestions and the pending-query flag; the panel itself stays in
     * place.
     */
    public final void reset() {
        presenter.clear();
        hasPendingQuery = false;
    }
}
