/*
 * Binds language entries to radio buttons for RadioChoiceDialog, and turns entries without a
 * locale into separator rows. Checking a button sets the app language, records the choice and
 * dismisses the owning dialog.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.RadioButton;

final class RadioListAdapter extends LanguageListAdapter implements RadioButtonListener {
    final RadioChoiceDialog owner;

    public RadioListAdapter(RadioChoiceDialog owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final View newView(LanguageItem item, ViewGroup parent) {
        int layout = item.hasNoLocale() ? R.layout.language_list_separator : R.layout.language_list_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        if (!item.hasNoLocale()) {
            // Only item rows get the divider tags, one above and one below. Separator rows get
            // none.
            view.setTag(R.id.divider_before, Boolean.valueOf(true));
            view.setTag(R.id.divider_after, Boolean.valueOf(true));
        }
        return view;
    }

    @Override
    public final void bindView(int position, LanguageItem item, View convertView) {
        if (!item.hasNoLocale()) {
            RadioButton button = (RadioButton) convertView;
            button.setText(item.sortKey);
            // The listener is detached while setChecked runs and reattached afterwards, so binding
            // a recycled row does not count as a pick. The checked row is made unclickable.
            button.group = null;
            boolean isChecked = position == this.selectedPosition;
            button.setClickable(true);
            button.setChecked(isChecked);
            if (isChecked) {
                button.setClickable(false);
            }
            button.group = this;
            button.setTag(item);
        }
    }

    @Override
    public final void onChecked(RadioButton button) {
        // Only the change to checked acts. The tag is the LanguageItem that bindView stored.
        if (button.isChecked()) {
            LocaleManager.setLanguage(((LanguageItem) button.getTag()).code);
            LanguageChoiceStore.saveLanguageChoice(AnalyticsEvents.LANGUAGE_SELECTED);
            this.owner.dismiss();
        }
    }
}
