/*
 * Base text view for one favorite tile: a single-line, end-ellipsized, centered label sitting
 * under a square picture. The picture is a TileDrawable set as the top compound drawable, which
 * calls back into drawContent with the shared bounds rectangle and then paints the state indicator
 * over it. Subclasses supply drawing, content loading, selection and label updates. The size and
 * lastSize fields are shared with TileDrawable: size is the wanted edge length and lastSize the
 * one last applied. The drawable's intrinsic size is read from lastSize and the paddings.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public abstract class FavoriteTile extends TextView implements ViewAction {
    /**
     * State-list drawable painted over the content; it gets this view's drawable state in
     * drawableStateChanged.
     */
    final Drawable indicator;
    private final int padding;
    /**
     * Wanted edge length of the square content; may change in refreshStyle.
     */
    int size;
    /**
     * Square area the content and indicator are drawn in, in drawable coordinates, shifted left by
     * the horizontal padding so the icon lines up with iconPadding.
     */
    Rect bounds;
    final int iconPadding;
    /**
     * Edge length last applied by syncSize; TileDrawable uses it for its intrinsic size and
     * compares it with size to decide on scaling.
     */
    int lastSize;

    public FavoriteTile(Context context) {
        this(context, AppContext.getResources().getDimensionPixelSize(R.dimen.tab_grid_view_width));
    }

    protected FavoriteTile(Context context, int size) {
        super(context);
        this.size = size;
        // lastSize starts at 0, so this first call copies size into it before TileDrawable reads
        // it for its intrinsic bounds.
        syncSize();
        this.padding = getResources().getDimensionPixelSize(R.dimen.tab_grid_text_padding);
        this.indicator = ColorCompat.getTintedDrawable(context, R.drawable.favorite_tile_state_indicator);
        int xPadding = getResources().getDimensionPixelSize(R.dimen.tab_card_horizontal_padding);
        // Padding must be set before bounds and the compound drawable are built, since both read
        // getPaddingLeft.
        setPadding(xPadding,
                getResources().getDimensionPixelSize(R.dimen.tab_card_top_padding),
                xPadding,
                getResources().getDimensionPixelSize(R.dimen.tab_card_bottom_padding));
        iconPadding = FavoriteGridLayout.getSpacingDimension(getResources());
        // For example, iconPadding 8, left padding 12 and size 100 give bounds from -4 to 96
        // horizontally and 0 to 100 vertically.
        bounds = new Rect(this.iconPadding - getPaddingLeft(), 0, this.iconPadding - getPaddingLeft() + this.size, this.size);
        setMaxLines(1);
        setLines(1);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setCompoundDrawablePadding(padding);
        // setCompoundDrawablesWithIntrinsicBounds reads the drawable's intrinsic width and height
        // at this point, so it has to come after size and padding are final.
        setCompoundDrawablesWithIntrinsicBounds(null, new TileDrawable(this), null, null);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Copies size into lastSize and redraws only when they differ, so repeated calls with no
     * change do nothing.
     */
    private void syncSize() {
        if (lastSize != this.size) {
            lastSize = this.size;
            invalidate();
        }
    }

    protected abstract void drawContent(Canvas canvas, Rect bounds);

    protected abstract void loadContent(boolean resetPosition);

    protected abstract void updateSelection(boolean selected, boolean animated);

    public final void setSelectedAnimated(boolean selected, boolean animated) {
        updateSelection(selected, animated);
    }

    public void refreshStyle() {
        // The new size comes from the item spacing rather than the grid-width dimension used by
        // the constructor.
        this.size = TabViewFactory.getItemSpacing(getResources());
        syncSize();
        int xPadding = getResources().getDimensionPixelSize(R.dimen.tab_card_horizontal_padding);
        setPadding(xPadding,
                getResources().getDimensionPixelSize(R.dimen.tab_card_top_padding),
                xPadding,
                getResources().getDimensionPixelSize(R.dimen.tab_card_bottom_padding));
        // Bounds and the TileDrawable are rebuilt so the compound drawable's bounds are recomputed
        // from the new size and padding.
        bounds = new Rect(this.iconPadding - getPaddingLeft(), 0, this.iconPadding - getPaddingLeft() + this.size, this.size);
        setCompoundDrawablesWithIntrinsicBounds(null, new TileDrawable(this), null, null);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // Reports the width of the first text line as the scroll range when a layout exists,
        // otherwise falls back to the default.
        if (getLayout() != null) {
            return (int) getLayout().getLineWidth(0);
        }
        return super.computeHorizontalScrollRange();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Forwards the view's current state to the indicator so it shows pressed or selected
        // looks, then redraws.
        indicator.setState(getDrawableState());
        invalidate();
    }

    @Override
    public final void apply2() {
        // Forces onCreateDrawableState to run again, so a theme change is reflected in the
        // indicator.
        refreshDrawableState();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        syncSize();
    }

    private static final int[] stateAttrs = new int[]{R.attr.tab_selected_state};

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // In a dark theme, extra slots are reserved so mergeDrawableStates has room to add the
        // tab-selected state; otherwise the plain state is returned.
        return ThemeColors.isDarkTheme()
            ? mergeDrawableStates(super.onCreateDrawableState(extraSpace + stateAttrs.length), stateAttrs)
            : super.onCreateDrawableState(extraSpace);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a real layout change re-syncs the size and asks the subclass to reload, without
        // forcing a reset.
        if (changed) {
            syncSize();
            loadContent(false);
        }
    }

    protected abstract void updateLabel();
}
