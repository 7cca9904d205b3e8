package unnamed;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sizes of the start page's cards, worked out from the screen: a normal card spans most of the
 * narrow side of the screen, a compact ("ting") card a bit less than half of it, and pictures and
 * videos in cards keep a 16:9 frame.
 * <p>
 * An instance is the nested list of a card (a carousel or section of the feed): one row that shows
 * the source it wraps as a horizontal list, with the source's load state and lifecycle.
 */
public class DimensionHelper implements StartPageSource {
    /**
     * Spacing between the items of a nested list when none is set (8dp).
     */
    public static final int defaultSize = dp(8);

    private static final int MARGIN_DP = 16;

    private final StartPageSource source;
    private final LifecycleHub hub;
    /** The one row: the wrapped source shown as a horizontal list. */
    private final CarouselItem row;
    private final List<AdapterItem> rows;
    /** Told when the nested list stops scrolling; the same list under both names callers use. */
    public final List<ScrollAware> scrollListeners = new ArrayList<>();
    public final List<ScrollAware> listeners = scrollListeners;

    private DimensionHelper() {
        source = null;
        hub = null;
        row = null;
        rows = Collections.emptyList();
    }

    /** context is not used; hub starts and stops the holders of the nested items. */
    public DimensionHelper(StartPageSource source, Object context, LifecycleHub hub) {
        this.source = source;
        this.hub = hub != null ? hub : new DefaultPolicy();
        this.row = new CarouselItem(source, null, this.hub);
        this.rows = Collections.<AdapterItem>singletonList(row);
    }

    public DimensionHelper(StartPageSource source, Object context, LifecycleHub hub, boolean flag) {
        this(source, context, hub);
    }

    public final LifecycleHub getHub() {
        return hub;
    }

    /** The lifecycle of the wrapped source's content, or null when it has none. */
    public final ContentLoaderBase getLifecycle() {
        return source.getDataSource();
    }

    public final ContentLoaderBase getLifecycleCallback() {
        return getLifecycle();
    }

    /** The wrapped source, which the row shows. */
    public final StartPageSource getSource() {
        return source;
    }

    /** Always one: the row. */
    public final int size() {
        return rows.size();
    }

    public final List<AdapterItem> getItems() {
        return rows;
    }

    /** Builds the holder of the row: a horizontal list over the wrapped source. */
    public final ViewTypeHolderFactory getFactory() {
        return ROW_FACTORY;
    }

    private static final ViewTypeHolderFactory ROW_FACTORY = new ViewTypeHolderFactory() {
        @Override
        public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != CarouselItem.VIEW_TYPE) {
                return null;
            }
            return new CarouselViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.carousel_list_card, parent, false));
        }
    };

    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        return ROW_FACTORY;
    }

    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        return ROW_FACTORY;
    }

    /** The outer list; the nested list is attached by the row's holder. */
    @Override
    public final void attachRecyclerView(RecyclerView recyclerView) {
    }

    /** The load state is the wrapped source's. */
    @Override
    public final void addChangeListener(IndexListener listener) {
        source.addChangeListener(listener);
    }

    @Override
    public final void removeChangeListener(IndexListener listener) {
        source.removeChangeListener(listener);
    }

    @Override
    public final int getCurrentIndex() {
        return source.getCurrentIndex();
    }

    @Override
    public final ContentLoaderBase getDataSource() {
        return source.getDataSource();
    }

    @Override
    public final List<AdapterItem> getItemList() {
        return rows;
    }

    @Override
    public final int getSize() {
        return rows.size();
    }

    /** The one row never changes; changes of the wrapped source reach the nested list. */
    @Override
    public final void addObserver(RangeObserver rangeObserver) {
    }

    @Override
    public final void removeObserver(RangeObserver rangeObserver) {
    }

    private static int dp(int value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }

    private static int screenWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    private static int frameHeight(int width) {
        return width * 9 / 16;
    }

    public static int getNormalWidth() {
        return (screenWidth() - 2 * dp(MARGIN_DP)) * 5 / 6;
    }

    public static int getNormalHeight() {
        return frameHeight(getNormalWidth());
    }

    public static int getCompactWidth() {
        return (screenWidth() - 3 * dp(MARGIN_DP)) * 9 / 20;
    }

    public static int getCompactHeight() {
        return frameHeight(getCompactWidth());
    }

    public static int getNormalVideoHeight() {
        return frameHeight(getNormalWidth());
    }

    public static int getCompactVideoHeight() {
        return frameHeight(getCompactWidth());
    }

    /**
     * The size that card pictures are loaded in.
     */
    public static int getImageWidth() {
        return getNormalWidth();
    }

    public static int getImageHeight() {
        return getNormalHeight();
    }
}
