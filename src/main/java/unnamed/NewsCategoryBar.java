/*
 * Controls the news category button row and its settings button. It owns the category list, the
 * selected index and a CategoryAdapter that renders them. Taps go to the CategoryCallbacks
 * listener: a tap on the selected category asks for a refresh, and any other tap picks that
 * category. Pending actions are drained by FadeAnimatorListener when the fade ends, and
 * addSelectionListener collects Selectable listeners in a set.
 */
package unnamed;

import android.support.v4.util.Pair;
import android.view.View;

import com.opera.android.custom_views.FadingRecyclerView;
import com.opera.android.custom_views.StylingImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsCategoryBar {

    private static final String TAG = NewsCategoryBar.class.getSimpleName();

    /** Callback for category selection events. */
    public CategoryCallbacks listener;

    /** The category on offer. */
    public List<ContentSource> categories = new ArrayList<>();
    public boolean expanded;

    public final CategoryAdapter adapter = new CategoryAdapter(this);

    /** View containing category buttons. */
    public final FadingRecyclerView recyclerView;
    final StylingImageView settingsButton;
    public int selectedIndex;
    public final Set<Selectable> selectionListeners = new HashSet<>();
    /**
     * Actions held until the fade animation ends; FadeAnimatorListener runs and clears them.
     */
    final Set<Runnable> pendingActions = new HashSet<>();

    public final LabelListProvider hintHelper;
    boolean animating;

    /**
     * Order matters: the adapter and layout manager need the RecyclerView, and updateBackground
     * needs settingsButton found first.
     */
    public NewsCategoryBar(View container) {
        recyclerView = (FadingRecyclerView) container.findViewById(R.id.category_buttons);
        recyclerView.setAdapter(adapter);
        this.settingsButton = (StylingImageView) container.findViewById(R.id.settings_button);
        this.recyclerView.setLayoutManager(new SmoothLinearLayoutManager(this.recyclerView.getContext()));
        this.hintHelper = new LabelListProvider(container.getContext());
        this.settingsButton.setOnClickListener(new CategorySettingsClickListener(this));
        this.updateBackground();
        EventBus.registerSticky(new ListRefreshHandler(this), BusChannel.Main);
    }

    final void updateBackground() {
        settingsButton.setBackground(DrawableLoader.getDrawable(settingsButton.getContext(), R.drawable.news_category_settings_background));
    }

    /**
     * Negative positions are ignored; tapping the already selected category refreshes instead of
     * selecting it again.
     */
    static void onCategoryClicked(NewsCategoryBar bar, int position) {
        if (position >= 0) {
            if (position == bar.selectedIndex) {
                bar.listener.onRefresh();
            } else {
                bar.listener.onCategorySelected(position);
            }
        }
    }

    static void addSelectionListener(NewsCategoryBar bar, Selectable selectable) {
        bar.selectionListeners.add(selectable);
    }

    // True for the "topnews" category while the selected label is among the provider's labels.
    static boolean hasTopNewsLabel(NewsCategoryBar bar, int position) {
        LabelListProvider provider = bar.hintHelper;
        boolean hasLabel = false;
        // The label counts only if a source is selected and the provider's labels hold it.
        RssSourceKey selected = provider.getSelectedKey();
        if (selected != null) {
            for (Pair<String, RssSourceKey> item : provider.items) {
                if (selected.equals(item.second)) {
                    hasLabel = true;
                    break;
                }
            }
        }
        // The id is read only when a label matched, and position must then be a valid index into
        // categories.
        return hasLabel && bar.categories.get(position).getId().equals("topnews");
    }

    /**
     * Resets the animating flag; the return value is always false.
     */
    static boolean clearAnimating(NewsCategoryBar bar) {
        bar.animating = false;
        return false;
    }
}
