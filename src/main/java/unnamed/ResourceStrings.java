/*
 * Looks up string resources by name. The package is resolved once, from a known string resource id
 * in the common library, and getStringByName returns null when no string by that name exists,
 * since getIdentifier then yields 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

public final class ResourceStrings {
    private final Resources resources;
    private final String packageName;

    public ResourceStrings(Context context) {
        Preconditions.requireNonNull(context);
        this.resources = context.getResources();
        this.packageName = this.resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public final String getStringByName(String name) {
        int id = this.resources.getIdentifier(name, "string", this.packageName);
        return id == 0 ? null : this.resources.getString(id);
    }
}
