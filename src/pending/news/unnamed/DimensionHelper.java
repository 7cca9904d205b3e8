package unnamed;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Sizes of the start page's cards, worked out from the screen: a normal card spans most of the
 * narrow side of the screen, a compact ("ting") card a bit less than half of it, and pictures and
 * videos in cards keep a 16:9 frame.
 * <p>
 * An instance is one nested list of a card (a carousel or section of the feed): it shows the items
 * of the source it wraps, tells its scroll listeners when the nested list stops, and hands the
 * source's lifecycle to the page that holds it.
 */
public class DimensionHelper implements StartPageSource {
    /**
     * Spacing between the items of a nested list when none is set (8dp).
     */
    public static final int defaultSize = dp(8);

    private static final int MARGIN_DP = 16;

    private final StartPageSource source;
    private final LifecycleHub hub;
    /** Told when the nested list stops scrolling; the same list under both names callers use. */
    public final List<ScrollAware> scrollListeners = new ArrayList<>();
    public final List<ScrollAware> listeners = scrollListeners;

    private DimensionHelper() {
        this(null, null, null);
    }

    /** context is not used; hub starts and stops the nested list's holders. */
    public DimensionHelper(StartPageSource source, Object context, LifecycleHub hub) {
        this.source = source;
        this.hub = hub;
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

    public final int size() {
        return source.getSize();
    }

    public final List<AdapterItem> getItems() {
        return source.getItemList();
    }

    /** The factory that builds the holders of the nested items. */
    public final ViewHolderFactory3 getFactory() {
        return source.getSecondaryFactory();
    }

    @Override
    public final ViewHolderFactory3 getPrimaryFactory() {
        return source.getPrimaryFactory();
    }

    @Override
    public final void attachRecyclerView(RecyclerView recyclerView) {
        source.attachRecyclerView(recyclerView);
    }

    @Override
    public final void addChangeListener(IndexListener listener) {
        source.addChangeListener(listener);
    }

    @Override
    public final ViewHolderFactory3 getSecondaryFactory() {
        return source.getSecondaryFactory();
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
        return source.getItemList();
    }

    @Override
    public final int getSize() {
        return source.getSize();
    }

    @Override
    public final void addObserver(RangeObserver rangeObserver) {
        source.addObserver(rangeObserver);
    }

    @Override
    public final void removeObserver(RangeObserver rangeObserver) {
        source.removeObserver(rangeObserver);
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
