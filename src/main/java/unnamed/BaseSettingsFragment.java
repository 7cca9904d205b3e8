package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Set;

/**
 * Base of the settings screens: inflates the screen's layout and shows its title, binds setting
 * rows through the presenter, and calls onSettingChanged whenever one of the screen's setting keys
 * changes ("*" stands for every key).
 */
public abstract class BaseSettingsFragment extends OperaFragment implements View.OnClickListener {
    private final int layoutId;
    private final int titleId;
    protected final SettingsPresenter presenter;
    protected View rootView;
    protected ViewGroup contentView;
    private final SettingChangeListener settingListener = new SettingChangeListener(this);

    protected BaseSettingsFragment(int layoutId, int titleId) {
        this(layoutId, titleId, new SettingsPresenter());
    }

    protected BaseSettingsFragment(int layoutId, int titleId, SettingsPresenter presenter) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.presenter = presenter;
    }

    /**
     * The setting keys whose changes reach onSettingChanged.
     */
    protected abstract Set<String> getSettingKeys();

    protected abstract void onSettingChanged(String key);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, container, false);
        contentView = (ViewGroup) rootView;
        TextView title = (TextView) rootView.findViewById(R.id.settings_title);
        if (title != null) {
            title.setText(titleId);
        }
        View back = rootView.findViewById(R.id.back_button);
        if (back != null) {
            back.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.register(settingListener);
    }

    @Override
    public void onDestroyView() {
        EventBus.unregister(settingListener);
        rootView = null;
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_button) {
            close();
        }
    }

    /**
     * Binds the setting row with the given id under root to its setting.
     */
    protected final void bindSetting(View root, int id) {
        presenter.bind(root.findViewById(id));
    }

    protected final void bindToggleSetting(View root, int id) {
        bindSetting(root, id);
    }

    protected final void bindListSetting(View root, int id) {
        bindSetting(root, id);
    }

    /**
     * Leaves this settings screen.
     */
    public final void close() {
        dismissFragment(false);
    }

    /**
     * Opens another settings screen on top of this one.
     */
    public static void showFragment(OperaFragment fragment) {
        EventBus.post(FragmentTransition.forContentHost(fragment).build());
    }

    /**
     * Forwards setting changes of the screen's keys while its view exists.
     */
    static final class SettingChangeListener {
        private final BaseSettingsFragment fragment;

        SettingChangeListener(BaseSettingsFragment fragment) {
            this.fragment = fragment;
        }

        @Subscribe
        public void onSettingChanged(StringPair2 event) {
            Set<String> keys = fragment.getSettingKeys();
            if (fragment.contentView != null && (keys.contains("*") || keys.contains(event.key))) {
                fragment.onSettingChanged(event.key);
            }
        }
    }
}
