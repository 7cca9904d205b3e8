/*
 * Looks up the back handler registry that a context exposes under a named system service.
 */
package unnamed;

import android.content.Context;

public final class ContainerRegistry {
    public static BackHandlerRegistry get(Context context) {
        return (BackHandlerRegistry)context.getSystemService("com.opera.android.BPR_SERVICE");
    }
}
