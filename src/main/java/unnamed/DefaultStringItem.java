/*
 * Push provider whose sender id comes from a string resource; it always reports itself enabled,
 * and each token it gets goes to PushProvider first, then to AppsFlyerTracker as the uninstall
 * token.
 */
package unnamed;

import android.content.Context;

final class DefaultStringItem extends PushProvider {
    DefaultStringItem(Context context) {
        super(context, context.getString(R.string.uninstall_tracking_sender_id));
    }

    @Override
    public final void onToken(String sender, String providerToken) {
        super.onToken(sender, providerToken);
        AppsFlyerTracker.updateUninstallToken(this.context, providerToken);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
