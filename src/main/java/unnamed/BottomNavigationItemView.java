/*
 * A bottom navigation tab holding an icon and two copies of the item title, a small and a large
 * label, which updateLayout shows one at a time or hides. initialize binds a MenuItemEntry and
 * lays the tab out; updateLayout then places the icon and scales and shows labels from the checked
 * state, the label visibility mode and the shifting flag. Changing the mode or flag re-runs the
 * layout only when the value changes and an item is bound. The checked state also reaches the
 * background through onCreateDrawableState.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.R;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.PointerIcon;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class BottomNavigationItemView extends FrameLayout implements MenuItemView {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    /**
     * Tint applied in setIcon; set it before setIcon, as an icon already shown is not retinted
     * here.
     */
    ColorStateList iconTint;
    int activeIndex = -1;
    MenuItemEntry itemData;
    ImageView iconView;
    final TextView smallLabel;
    final TextView largeLabel;

    private boolean shiftingMode;
    /**
     * Starts at 0, not -1, so a fresh tab uses the mode-0 layout until setLabelVisibilityMode
     * changes it.
     */
    private int labelVisibilityMode;
    private float shiftAmount;
    private float smallLabelScale;
    private float largeLabelScale;
    /**
     * Top margin for the icon, read once from the design dimension.
     */
    private final int iconMargin;

    @Override
    public MenuItemEntry getItemData() {
        return itemData;
    }

    public BottomNavigationItemView(Context context) {
        super(context, null, 0);

        Resources res = getResources();

        // Inflates into this view (attach true) before the findViewById calls below, which need
        // the children.
        LayoutInflater.from(context).inflate(R.layout.design_bottom_navigation_item, this, true);

        setBackgroundResource(R.drawable.design_bottom_navigation_item_background);

        iconMargin = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_margin);

        iconView = (ImageView) findViewById(R.id.icon);
        smallLabel = (TextView) findViewById(R.id.smallLabel);
        largeLabel = (TextView) findViewById(R.id.largeLabel);

        ViewUtils4.setImportantForAccessibility(smallLabel, 2);
        ViewUtils4.setImportantForAccessibility(largeLabel, 2);

        setFocusable(true);
        // Label sizes come from the inflated text sizes, so the scales match the layout's styles.
        setLabelScales(smallLabel.getTextSize(), largeLabel.getTextSize());
    }

    /**
     * Example: small 12 px and large 14 px give shiftAmount -2, smallLabelScale about 1.167 and
     * largeLabelScale about 0.857, so each hidden label is scaled to the size of the shown one; a
     * zero size yields an infinite or NaN scale, not an exception.
     */
    final void setLabelScales(float smallLabelSize, float largeLabelSize) {
        shiftAmount = smallLabelSize - largeLabelSize;
        smallLabelScale = largeLabelSize / smallLabelSize;
        largeLabelScale = smallLabelSize / largeLabelSize;
    }


    public void setLabelVisibilityMode(int labelVisibilityMode) {
        if (this.labelVisibilityMode != labelVisibilityMode) {
            this.labelVisibilityMode = labelVisibilityMode;
            if (itemData != null) {
                updateLayout(itemData.isChecked());
            }
        }
    }

    @Override
    public void initialize(MenuItemEntry itemData) {
        // Stored before refreshDrawableState so onCreateDrawableState can read the checked state.
        this.itemData = itemData;

        itemData.isCheckable();
        refreshDrawableState();

        // Laid out from the item's checked state right away; the pivots read the labels' current
        // widths.
        updateLayout(itemData.isChecked());

        setEnabled(itemData.isEnabled());
        setIcon(itemData.getIcon());
        CharSequence title = itemData.getTitle();
        smallLabel.setText(title);
        largeLabel.setText(title);
        // The title is the fallback description; an item's own description overrides it below.
        if (itemData == null || TextUtils.isEmpty(itemData.getContentDescription())) {
            setContentDescription(title);
        }
        setId(itemData.getItemId());
        if (!TextUtils.isEmpty(itemData.getContentDescription())) {
            setContentDescription(itemData.getContentDescription());
        }
        TooltipHelper.setTooltipText(this, itemData.getTooltipText());
        // Hidden items are GONE, freeing their space in the bar.
        setVisibility(itemData.isVisible() ? VISIBLE : GONE);
    }

    public void setTextColor(ColorStateList color) {
        // A null color is ignored, leaving the previous colors.
        if (color != null) {
            smallLabel.setTextColor(color);
            largeLabel.setTextColor(color);
        }
    }

    public void setIcon(Drawable icon) {
        if (icon != null) {
            // Draws from a fresh copy of the constant state when one exists, so the tint below
            // does not alter other users of the same drawable; mutate keeps the wrapped copy's
            // state its own.
            Drawable.ConstantState state = icon.getConstantState();
            icon = state != null ? state.newDrawable() : icon;
            icon = DrawableTints.wrap(icon).mutate();
            DrawableTints.setTintList(icon, iconTint);
        }
        // A null icon clears the image.
        iconView.setImageDrawable(icon);
    }

    @Override
    public boolean prefersCondensedTitle() {
        return false;
    }


    /**
     * Like setLabelVisibilityMode, a relayout happens only on a real change with an item bound;
     * otherwise the value waits for initialize.
     */
    public void setShiftingMode(boolean shiftingMode) {
        if (this.shiftingMode != shiftingMode) {
            this.shiftingMode = shiftingMode;
            if (itemData != null) {
                updateLayout(itemData.isChecked());
            }
        }
    }

    private void updateLayout(boolean checked) {
        // Pivots at the horizontal centre and baseline make the scales below shrink or grow a
        // label about its text line; integer division drops half a pixel on odd widths.
        largeLabel.setPivotX(largeLabel.getWidth() / 2);
        largeLabel.setPivotY(largeLabel.getBaseline());
        smallLabel.setPivotX(smallLabel.getWidth() / 2);
        smallLabel.setPivotY(smallLabel.getBaseline());
        // -1 follows the shifting mode, 0 and 1 force its shifting or non-shifting layout, 2 shows no labels
        switch (labelVisibilityMode) {
            case -1:
                if (shiftingMode) {
                    if (checked) {
                        // Show the icon and large label.
                        setIconLayout(iconView, iconMargin, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        applyScaleState(largeLabel, 1.0F, 1.0F, VISIBLE);
                    } else {
                        // Center the icon and hide the large label.
                        setIconLayout(iconView, iconMargin, Gravity.CENTER);
                        applyScaleState(largeLabel, 0.5F, 0.5F, INVISIBLE);
                    }
                    smallLabel.setVisibility(INVISIBLE);
                } else {
                    // shiftAmount is negative when the large label is bigger, so the checked icon
                    // moves up by the size difference; for example margin 8 and shift -2 give 6,
                    // with the int cast truncating toward zero.
                    if (checked) {
                        // Show the icon and large label.
                        setIconLayout(iconView, (int) (iconMargin + shiftAmount),
                                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        applyScaleState(largeLabel, 1.0F, 1.0F, VISIBLE);
                        applyScaleState(smallLabel, smallLabelScale, smallLabelScale, INVISIBLE);
                    } else {
                        // Show the icon and small label.
                        setIconLayout(iconView, iconMargin, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        applyScaleState(largeLabel, largeLabelScale, largeLabelScale, INVISIBLE);
                        applyScaleState(smallLabel, 1.0F, 1.0F, VISIBLE);
                    }
                }
                break;
            // Same layout as mode -1 with shifting on, applied whatever shiftingMode holds.
            case 0:
                if (checked) {
                    // Show the icon and large label.
                    setIconLayout(iconView, iconMargin, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    applyScaleState(largeLabel, 1.0F, 1.0F, VISIBLE);
                } else {
                    // Center the icon and hide the large label.
                    setIconLayout(iconView, iconMargin, Gravity.CENTER);
                    applyScaleState(largeLabel, 0.5F, 0.5F, INVISIBLE);
                }
                smallLabel.setVisibility(INVISIBLE);
                break;
            // Same layout as mode -1 with shifting off, applied whatever shiftingMode holds.
            case 1:
                if (checked) {
                    // Show the icon and large label.
                    setIconLayout(iconView, (int) (iconMargin + shiftAmount),
                            Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    applyScaleState(largeLabel, 1.0F, 1.0F, VISIBLE);
                    applyScaleState(smallLabel, smallLabelScale, smallLabelScale, INVISIBLE);
                } else {
                    // Show the icon and small label.
                    setIconLayout(iconView, iconMargin, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    applyScaleState(largeLabel, largeLabelScale, largeLabelScale, INVISIBLE);
                    applyScaleState(smallLabel, 1.0F, 1.0F, VISIBLE);
                }
                break;
            case 2:
                // Show just the icon.
                setIconLayout(iconView, iconMargin, Gravity.CENTER);
                // GONE rather than INVISIBLE, so the labels take no layout space while only the
                // icon shows.
                largeLabel.setVisibility(GONE);
                smallLabel.setVisibility(GONE);
                break;
            // An unknown mode leaves icon and labels as they were; only drawable state and
            // selection update.
            default:
                break;
        }

        refreshDrawableState();
        setSelected(checked);
    }

    private static void setIconLayout(View iconView, int margin, int gravity) {
        LayoutParams params = (LayoutParams) iconView.getLayoutParams();
        params.topMargin = margin;
        params.gravity = gravity;
        iconView.setLayoutParams(params);
    }

    private static void applyScaleState(View view, float scaleX, float scaleY, int visibility) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setVisibility(visibility);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked, which is merged only for a checkable,
        // checked item.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (itemData != null && itemData.isCheckable() && itemData.isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        smallLabel.setEnabled(enabled);
        largeLabel.setEnabled(enabled);
        iconView.setEnabled(enabled);
        if (enabled) {
            // Hand pointer from API 24 (N), where PointerIcon.getSystemIcon exists; older versions
            // get a holder wrapping null, and disabling passes null itself.
            ViewUtils4.setPointerIcon(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? new PointerIconHolder(PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_HAND))
                    : new PointerIconHolder(null));
        } else {
            ViewUtils4.setPointerIcon(this, null);
        }
    }
}
