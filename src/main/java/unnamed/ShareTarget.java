/*
 * Base class for share rows: an intent to start, an icon, a label and an optional text payload. A
 * null payload means no ShareEvent is posted when the row is picked.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

abstract class ShareTarget {

    public final ShareText payload;

    ShareTarget(ShareText payload) {
        this.payload = payload;
    }

    abstract Intent getIntent();

    abstract Drawable getIcon(Context context);

    abstract CharSequence getLabel(Context context);
}
