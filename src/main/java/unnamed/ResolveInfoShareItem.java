/*
 * Share target for one activity found by a PackageManager query; its icon and label are loaded
 * from that activity through the package manager on each call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

final class ResolveInfoShareItem extends ShareTarget {

    private final Intent intent;
    private final ResolveInfo resolveInfo;

    ResolveInfoShareItem(Intent baseIntent, ResolveInfo ri, ShareText payload) {
        super(payload);
        // The base intent is copied and then made explicit, so each item starts its own activity
        // directly and the shared base intent is left unchanged.
        this.intent = new Intent(baseIntent);
        this.intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
        this.resolveInfo = ri;
    }

    @Override
    Intent getIntent() {
        return this.intent;
    }

    @Override
    Drawable getIcon(Context context) {
        return resolveInfo.loadIcon(context.getPackageManager());
    }

    @Override
    CharSequence getLabel(Context context) {
        return resolveInfo.loadLabel(context.getPackageManager());
    }
}
