/*
 * Wraps a context so that every resource lookup goes through its application context's Resources,
 * while other calls go to the wrapped context.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public final class BaseContextWrapper extends ContextWrapper {
    private final Context baseContext;

    public BaseContextWrapper(Context base) {
        super(base);
        baseContext = base;
    }

    @Override
    public final Resources getResources() {
        return baseContext.getApplicationContext().getResources();
    }
}
