/*
 * Settings screen that toggles the news notification bar. Its preview fills the layout through
 * NotificationBarPreviewBinder with a one-pixel grey850 bitmap and the greyscale filter, then sets
 * the spacer width from a dimension. Toggling disables the switch and installs a one-shot
 * AppLifecycle listener that enables it again. The "notification_bar_enabled" preference is
 * written, and the notification refreshed, only when the value changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NotificationBarPreviewFragment extends BaseSwitchFragment {
    public static NotificationBarPreviewFragment newInstance() {
        return new NotificationBarPreviewFragment();
    }

    public NotificationBarPreviewFragment() {
        super(R.string.settings_news_notification_bar_title);
    }

    @Override
    protected final void applyColorFilter(View parent, ColorFilter cf) {
        UiThreads.init();
        // A single-pixel RGB_565 bitmap in the grey850 color, used as the preview's image.
        Bitmap b = BitmapUtils.createBitmapFromColors(new int[]{ColorCompat.getColor(parent.getContext(), R.color.grey850)}, 1, 1, Bitmap.Config.RGB_565);
        NotificationViewBinder viewBinder = new NotificationBarPreviewBinder(parent, b, cf);
        parent.getContext();
        viewBinder.setVisibility(R.id.favorites_collapse_separator, View.VISIBLE);
        // When the bitmap exists, the expand arrow and release-notes button are shown and the
        // visit button is hidden; when it is null, the reverse.
        boolean bannerVisible = b != null;
        viewBinder.setImageBitmap(R.id.notification_bar_expand_arrow, b);
        viewBinder.setVisibility(R.id.notification_bar_expand_arrow, bannerVisible ? View.VISIBLE : View.GONE);
        viewBinder.setVisibility(R.id.news_update_release_notes_button, bannerVisible ? View.VISIBLE : View.GONE);
        viewBinder.setVisibility(R.id.news_visit_button, bannerVisible ? View.GONE : View.VISIBLE);
        viewBinder.setText(R.id.news_update_message, StringUtils.nullToEmpty(""));
        if (TextUtils.isEmpty(" ")) {
            viewBinder.setVisibility(R.id.news_update_from, View.GONE);
        } else {
            viewBinder.setText(R.id.news_update_from, " ");
        }
        viewBinder.setVisibility(R.id.favorites_more_button, View.VISIBLE);
        viewBinder.update();
        viewBinder.setVisibility(R.id.news_update_release_notes_button, View.GONE);
        viewBinder.setImageBitmap(R.id.favorites_more_icon, BitmapUtils.loadTintedDrawableBitmap(parent.getContext(), R.drawable.ic_more_news_bar));
        // The gap is in pixels. requestLayout is needed so the changed LayoutParams width takes
        // effect.
        int gap = parent.getContext().getResources().getDimensionPixelSize(R.dimen.notification_bar_gap);
        View v = parent.findViewById(R.id.notification_bar_spacer);
        v.getLayoutParams().width = gap;
        v.requestLayout();
    }

    @Override
    protected final void onSwitchChanged(boolean checked) {
        final AppLifecycle appLifecycle = AppLifecycle.getInstance();
        // The switch stays disabled until the listener below fires, so a second toggle cannot
        // start while this one is applied.
        this.switchButton.setEnabled(false);
        appLifecycle.listener = new FavoritesBarUpdateListener() {
            @Override
            public final void onChanged() {
                // The listener clears itself, so it runs at most once per toggle.
                appLifecycle.listener = null;
                if (NotificationBarPreviewFragment.this.switchButton != null) {
                    NotificationBarPreviewFragment.this.switchButton.setEnabled(true);
                }
            }
        };
        Context ctx = getContext();
        // The stored value defaults to false. The write and the notification update happen only
        // when it differs from checked.
        if (appLifecycle.prefs.getBoolean("notification_bar_enabled", false) != checked) {
            // apply() commits the preference asynchronously, without blocking the UI thread.
            appLifecycle.prefs.edit().putBoolean("notification_bar_enabled", checked).apply();
            appLifecycle.updateNotification(ctx);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, parent, savedInstanceState);
        inflater.inflate(R.layout.main_settings_news_bar_item, this.container);
        this.switchButton.setTitleRes(R.string.settings_news_notification_bar_title);
        this.switchButton.setSubtitleRes(R.string.settings_news_notification_bar_subtitle);
        // The initial state comes from AppLifecycle. The switch can be used only where
        // NotificationBarHelper reports the bar is available.
        this.switchButton.setCheckedQuietly(AppLifecycle.getInstance().isEnabled());
        this.switchButton.setEnabled(NotificationBarHelper.isAvailable());
        return v;
    }
}
