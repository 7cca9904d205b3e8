/*
 * Adapts a platform ActivityOptions to the support ActivityOptionsCompat type; toBundle delegates
 * straight to the wrapped options.
 */
package unnamed;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;

final class TransitionOptions extends ActivityOptionsCompat {
    private final ActivityOptions options;

    TransitionOptions(ActivityOptions activityOptions) {
        this.options = activityOptions;
    }

    @Override
    public final Bundle toBundle() {
        return this.options.toBundle();
    }
}
