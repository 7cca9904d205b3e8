/*
 * Drives the media downloads context menu. It keeps the MenuItemController between setController
 * and onDismiss, syncs item states in updateMenu, and dispatches clicks, each of which first posts
 * an event on EventBus. The HQ item toggles a stored preference, and the other items start a
 * download. download asks the fragment for a permission, then either schedules the adapter's
 * pending items for Wi-Fi or shows a choice dialog. When neither Wi-Fi nor a connected state
 * holds, it shows a confirm dialog that retries through reloadSettings.
 */
package unnamed;

import android.content.Context;

import com.opera.android.downloads.media.MediaDownloadsFragment;

import java.util.List;

public final class MediaContextMenu implements MenuCallback {
    final MediaDownloadsFragment fragment;

    /**
     * Null while the menu is not showing; updateMenu and onItemClick then do nothing.
     */
    private MenuItemController menu;
    /**
     * Enables the medium-quality and auto-download items; a finished download action sets it back
     * to false.
     */
    private boolean preferHq;

    private MediaContextMenu(MediaDownloadsFragment f) {
        fragment = f;
    }

    public MediaContextMenu(MediaDownloadsFragment f, byte ignored) {
        this(f);
    }

    /**
     * isWifi is true when called from the auto-download item, or from reloadSettings while Wi-Fi
     * is connected.
     */
    private void download(final boolean isWifi) {
        final boolean isLoggedIn = AppContext.getDeviceInfo().getState().isConnected();

        // Goes ahead if Wi-Fi was requested or the device state reports connected; otherwise it
        // shows the confirm dialog.
        if (isWifi || isLoggedIn) {
            MediaDownloadsFragment.registerListener(new PermissionCallbackAdapter() {
                @Override
                public final void onPermissionResult(boolean granted) {
                    if (granted) {
                        MediaDownloadsAdapter adapter = MediaDownloadsFragment.adapterOf(fragment);

                        Context c = fragment.getContext();
                        boolean wifiOnly = isWifi;

                        Runnable onDone = new Runnable() {
                            @Override
                            public final void run() {
                                // Clears preferHq once the action completes, which disables the
                                // two dependent items.
                                MediaContextMenu.this.setPreferHq(false);
                            }
                        };

                        List<ValuePair<Integer, DownloadItem>> list = adapter.getPendingItems();
                        ActionCompletionCallback callback = new ActionCompletionCallback(adapter, list, c, onDone);

                        // Wi-Fi requests are scheduled without asking; otherwise the dialog is
                        // shown with the number of pending items.
                        if (wifiOnly) {
                            callback.accept(DownloadChoice.SCHEDULE_FOR_WIFI);
                        } else {
                            MediaDownloadsFragment.showChoiceFor(adapter.fragment, c, list.size(), new ActionResultCallback(adapter, callback));
                        }
                    }
                }
            });
        } else {
            MediaDownloadsFragment.showConfirmDialog(fragment.getActivity(), new Runnable() {
                @Override
                public final void run() {
                    // Re-reads the Wi-Fi state and calls download again, so the dialog can
                    // reappear if the device is still not connected.
                    reloadSettings();
                }
            });
        }
    }

    private void updateMenu() {
        if (menu != null) {
            // The HQ checkbox mirrors the adapter's mediaAvailable flag.
            menu.setChecked3(R.string.media_hq_videos, MediaDownloadsFragment.adapterOf(fragment).mediaAvailable);
            menu.setEnabled3(R.string.media_medium_quality, preferHq);
            menu.setEnabled3(R.string.media_auto_download, preferHq);

            NetworkState settings = AppContext.getDeviceInfo().getState();
            boolean wifiOnly = settings.isWifiConnected();
            // Auto-download is hidden while Wi-Fi is connected.
            menu.setVisible(R.string.media_auto_download, !wifiOnly);
        }
    }

    @Override
    public final void onDismiss() {
        menu = null;
    }

    @Override
    public final void setController(MenuItemController m) {
        menu = m;
        updateMenu();
    }

    /** The menu is showing (between setController and onDismiss). */
    public final boolean isOpen() {
        return menu != null;
    }

    /** Closes the menu if it is showing. */
    public final void dismiss() {
        if (menu != null) {
            menu.dismiss();
        }
    }

    public final void setPreferHq(boolean prefer) {
        preferHq = prefer;
        updateMenu();
    }

    @Override
    public final boolean onItemClick(int id) {
        // Clicks that arrive after dismissal are consumed without acting; every path returns true.
        if (menu == null) {
            return true;
        }

        switch (id) {
            case R.string.media_medium_quality:
                EventBus.post(new ItemDownloadEntry(MediaDownloadsFragment.browserTypeOf(fragment), MediaMenuAction.MID));
                // Downloads using the current Wi-Fi state, through reloadSettings.
                reloadSettings();
                break;
            case R.string.media_hq_videos:
                boolean checked = menu.isChecked2(id);
                EventBus.post(new FlaggedResult(MediaDownloadsFragment.browserTypeOf(fragment), checked));

                MediaDownloadsAdapter adapter = MediaDownloadsFragment.adapterOf(fragment);
                // Only a real change refreshes the list and writes the "prefer-hq" preference.
                if (checked != adapter.mediaAvailable) {
                    adapter.mediaAvailable = checked;
                    adapter.notifyDataSetChanged();

                    MediaDownloadsFragment.getPreferences().edit().putBoolean("prefer-hq", adapter.mediaAvailable).apply();
                }
                break;
            case R.string.media_auto_download:
                EventBus.post(new ItemDownloadEntry(MediaDownloadsFragment.browserTypeOf(fragment), MediaMenuAction.LOW));
                // Always takes the Wi-Fi branch of download, which schedules the items for Wi-Fi
                // after permission is granted.
                download(true);
                break;
            default:
                break;
        }
        return true;
    }

    final void reloadSettings() {
        NetworkState settings = AppContext.getDeviceInfo().getState();
        boolean isWifi = settings.isWifiConnected();
        download(isWifi);
    }
}
