package unnamed;

import android.content.Context;

/**
 * The Facebook push channel: enabled only while Facebook push is available (PrivacyPolicy).
 */
public final class ConditionalItem extends PushProvider {
    ConditionalItem(Context context) {
        super(context, "YOUR_SENDER_ID");
    }

    @Override
    public final boolean isEnabled() {
        return PrivacyPolicy.isPushAvailable();
    }
}
