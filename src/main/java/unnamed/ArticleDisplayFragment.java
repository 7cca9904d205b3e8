/*
 * Settings screen for three text-display preferences: a list setting for text size and two toggle
 * groups for wrapping and single-column layout. The base class gets the keys from getSettingKeys,
 * and onSettingChanged maps a changed key to the one row to rebind. onViewCreated binds all three
 * rows once, after the base call has set up contentView. A click on the setting_restore view pops
 * the back stack, and every other click goes to the base handler.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public final class ArticleDisplayFragment extends BaseSettingsFragment implements android.view.View.OnClickListener {

    /**
     * Shared by every instance and returned by getSettingKeys; each key here has its own branch in
     * onSettingChanged.
     */
    private static final Set<String> textSettingKeys;

    static {
        textSettingKeys = new HashSet<String>();
        textSettingKeys.add("text_wrap");
        textSettingKeys.add("obml_single_column_view");
        textSettingKeys.add("obml_text_size");
    }

    public ArticleDisplayFragment() {
        super(R.layout.article_display_settings_screen, R.string.text_settings_menu_text_size_title);
    }

    @Override
    protected final Set<String> getSettingKeys() {
        return textSettingKeys;
    }

    @Override
    protected final void onSettingChanged(String s) {
        if (s.equals("text_wrap")) {
            bindToggleSetting(getView(), R.id.setting_group_text_wrap);
        } else if (s.equals("obml_single_column_view")) {
            bindToggleSetting(getView(), R.id.setting_group_page_layout);
        } else if (s.equals("obml_text_size")) {
            bindListSetting(getView(), R.id.text_size);
        }
    }

    public final void onClick(View view) {
        if (view.getId() == R.id.setting_restore) {
            getFragmentManager().popBackStack();
        } else {
            super.onClick(view);
        }
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewGroup viewgroup = contentView;
        bindListSetting(viewgroup, R.id.text_size);
        bindToggleSetting(viewgroup, R.id.setting_group_text_wrap);
        bindToggleSetting(viewgroup, R.id.setting_group_page_layout);
    }
}
