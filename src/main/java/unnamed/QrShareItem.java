/*
 * Share target that starts the given intent and shows a fixed QR-code icon and label, both loaded
 * from resources on each call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

final class QrShareItem extends ShareTarget {

    private final Intent intent;

    private final int iconRes;
    private final int labelRes;

    QrShareItem(Intent intent) {
        // It has no payload, so picking this target posts no ShareEvent.
        super(null);
        this.intent = intent;
        this.iconRes = R.drawable.ic_qr_code;
        this.labelRes = R.string.qr_show_qr_code;
    }

    @Override
    Intent getIntent() {
        return this.intent;
    }

    @Override
    Drawable getIcon(Context context) {
        return DrawableLoader.load(context, iconRes);
    }

    @Override
    CharSequence getLabel(Context context) {
        return context.getResources().getString(labelRes);
    }
}
