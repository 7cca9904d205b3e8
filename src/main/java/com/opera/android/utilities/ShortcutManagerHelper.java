package com.opera.android.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.opera.android.R;

/**
 * Pins home-screen shortcuts that open a URL in this app.
 */
public final class ShortcutManagerHelper {
    private ShortcutManagerHelper() {
    }

    public static boolean isPinShortcutSupported() {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(
                unnamed.AppContext.getContext());
    }

    /**
     * Asks the launcher to pin a shortcut with the given id and label; its intent opens the URL
     * here and carries the boolean extra {@code launchExtra}, so the launch can be told apart.
     * Returns false when the launcher can't pin shortcuts.
     */
    public static boolean a(Context context, String id, String launchExtra, Uri uri, String label) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                .setPackage(context.getPackageName())
                .putExtra(launchExtra, true);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_fb_feed))
                .setIntent(intent)
                .build();
        return ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
