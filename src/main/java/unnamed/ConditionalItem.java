package unnamed;

import android.content.Context;

/**
 * Push provider enabled only when PushAvailability reports it is available.
 */
public final class ConditionalItem extends PushProvider {
    ConditionalItem(Context context) {
        super(context, "YOUR_SENDER_ID");
    }

    @Override
    final boolean isEnabled() {
        return PushAvailability.isAvailable();
    }
}
