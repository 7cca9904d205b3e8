// Stand-in for the Audience Network SDK's check of the app's dependencies (the SDK is not served by any registry): the
// support library's RecyclerView must be there; null when nothing is missing.
package unnamed;

import android.content.Context;

public final class AdValidator {
    private AdValidator() {
    }

    public static DependencyError checkDependencies(Context context, Integer minVersion, Integer flags) {
        try {
            Class.forName("android.support.v7.widget.RecyclerView");
            return null;
        } catch (ClassNotFoundException e) {
            return new DependencyError("RecyclerView (com.android.support:recyclerview-v7) is missing");
        }
    }
}
