/*
 * Wraps a Context; LzmaExtractTask reads it to open assets.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder {

    /* package */ final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
