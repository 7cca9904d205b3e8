/*
 * Settings screen that toggles the favorites notification bar. Its preview walks the children of
 * the notification_bar view, binding the grey one-pixel bitmap and text to each child group
 * through FavoriteBarViewUpdater, and sets a tinted overflow icon on the more button. Toggling
 * disables the switch until NotificationBarController reports a change. On a real change it stores
 * the preference, posts a NotificationBarStateEvent and refreshes the notification.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NotificationBarSettingsFragment extends BaseSwitchFragment {
    public static NotificationBarSettingsFragment newInstance() {
        return new NotificationBarSettingsFragment();
    }

    public NotificationBarSettingsFragment() {
        super(R.string.settings_notification_bar_title);
    }

    @Override
    protected final void applyColorFilter(View parent, ColorFilter cf) {
        UiThreads.init();
        Bitmap bitmap = BitmapUtils.createBitmapFromColors(new int[]{ColorCompat.getColor(parent.getContext(), R.color.grey850)}, 1, 1, Bitmap.Config.RGB_565);
        ViewBinder3 viewBinder = new FavoriteBarViewUpdater(bitmap, cf);
        ViewGroup statusBar = (ViewGroup) ((ViewGroup) parent).findViewById(R.id.notification_bar);
        // If the layout has no notification_bar view, the preview is left unbound.
        if (statusBar != null) {
            for (int i = 0; i < statusBar.getChildCount(); i++) {
                View childView = statusBar.getChildAt(i);
                // Only ViewGroup children are bound; plain views are skipped.
                if (childView instanceof ViewGroup) {
                    viewBinder.bindImage(childView, R.id.bar_item_icon_grid, bitmap);
                    viewBinder.bindText(childView);
                }
            }
            viewBinder.bindImage(statusBar, R.id.bar_item_more_button, BitmapUtils.loadTintedDrawableBitmap(parent.getContext(), R.drawable.ic_overflow_24dp_ef));
        }
    }

    @Override
    protected final void onSwitchChanged(boolean checked) {
        final NotificationBarController nc = NotificationBarController.getInstance();
        this.switchButton.setEnabled(false);
        nc.listener = new FavoritesBarUpdateListener() {
            @Override
            public final void onChanged() {
                // The listener removes itself so it fires only once, then enables the switch again
                // if it is still set.
                nc.listener = null;
                if (NotificationBarSettingsFragment.this.switchButton != null) {
                    NotificationBarSettingsFragment.this.switchButton.setEnabled(true);
                }
            }
        };
        Context ctx = getContext();
        // Example: if the bar is already enabled and checked is true, nothing is written, posted
        // or updated.
        if (nc.isEnabled() != checked) {
            nc.prefs.edit().putBoolean("notification_bar_enabled", checked).apply();
            EventBus.postOrDefer(new NotificationBarStateEvent(checked));
            nc.updateNotification(ctx, true, true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, parent, savedInstanceState);
        inflater.inflate(R.layout.main_settings_switch_item, this.container);
        this.switchButton.setTitleRes(R.string.settings_notification_bar_title);
        this.switchButton.setSubtitleRes(R.string.settings_notification_bar_subtitle);
        // The switch shows on only when both the favorites bar setting and the controller are
        // enabled. It can be used only while the favorites bar setting is on.
        this.switchButton.setCheckedQuietly(FavoriteBarSettings.isEnabled() && NotificationBarController.getInstance().isEnabled());
        this.switchButton.setEnabled(FavoriteBarSettings.isEnabled());
        return v;
    }
}
