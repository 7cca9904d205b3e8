/*
 * Pairs a context with an intent so both can be passed on together as one immutable value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class ContextIntent {
        public final Context context;
        public final Intent intent;

        ContextIntent(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }
    }
