/*
 * Wraps a single ResolveInfo reference, set once in the constructor.
 */
package unnamed;

import android.content.pm.ResolveInfo;

public class ResolveInfoHolder {
    public final ResolveInfo resolveInfo;

    public ResolveInfoHolder(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }
}
