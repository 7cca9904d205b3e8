/*
 * Adapter that shows each language with a locale as a checkbox and keeps only the row at
 * selectedPosition checked. A tap moves the selection, re-checks the visible rows and scrolls the
 * tapped row into view. Items without a locale use a disabled layout and are neither bound nor
 * measured.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.CheckBox;

final class LanguageAdapter extends LanguageListAdapter
        implements CheckBoxListener {
    final LanguageFragment fragment;

    public LanguageAdapter(LanguageFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * The listener is removed while the state is set so that setChecked cannot call onCheckBox,
     * then restored. A checked box ends up unclickable and an unchecked one clickable, so only
     * other languages respond to taps.
     */
    private void applyChecked(CheckBox checkbox, boolean checked) {
        // Detach the listener so the state change does not call back
        checkbox.listener = null;
        checkbox.setClickable(true);
        checkbox.setChecked(checked);
        if (checked) {
            checkbox.setClickable(false);
        }
        checkbox.listener = this;
    }

    /**
     * Binds each item with a locale into one reused view, measures it unconstrained and returns
     * the widest width, or 0 when no item has a locale. Passing selectedPosition as the position
     * measures every row as checked.
     */
    public int measureMaxWidth(ViewGroup parent) {
        View measuringView = null;
        int result = 0;
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getCount(); i++) {
            LanguageItem item = getLanguageItem(i);
            if (item.hasNoLocale()) {
                continue;
            }
            if (measuringView == null) {
                measuringView = newView(item, parent);
            }
            bindView(selectedPosition, item, measuringView);
            measuringView.measure(measureSpec, measureSpec);
            int width = measuringView.getMeasuredWidth();
            result = Math.max(result, width);
        }
        return result;
    }

    @Override
    public final View newView(LanguageItem item, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(item.hasNoLocale()
                        ? R.layout.language_item_checkbox_disabled
                        : R.layout.language_item_checkbox, parent, false);
    }

    @Override
    public final void bindView(int position, LanguageItem item, View view) {
        if (item.hasNoLocale()) {
            return;
        }
        boolean checked = position == selectedPosition;
        CheckBox checkbox = (CheckBox) view;
        checkbox.setText(item.sortKey);
        // The tag carries the position back to onCheckBox, which reads it to find the tapped row.
        checkbox.setTag(position);
        applyChecked(checkbox, checked);
    }

    @Override
    public final void onCheckBox(CheckBox buttonView) {
        // languageList is null after the fragment's onDestroyView, so late taps are ignored.
        if (fragment.languageList != null) {
            EventBus.post(new TabInfo(TabInfoSource.DEFAULT, "Lang change"));
            selectedPosition = (int) buttonView.getTag();
            for (int i = 0;
                    i < fragment.languageList.getChildCount();
                    i++) {
                View view = fragment.languageList.getChildAt(i);
                // bindView sets position tags only on CheckBox rows, so other children are
                // skipped.
                if (!(view instanceof CheckBox)) {
                    continue;
                }
                int pos = (int) view.getTag();
                applyChecked((CheckBox) view, pos == selectedPosition);
            }
            fragment.languageList.requestChildRectangleOnScreen(buttonView,
                    new Rect(0, 0, buttonView.getWidth(),
                            buttonView.getHeight()),
                    false);
        }
    }
}
