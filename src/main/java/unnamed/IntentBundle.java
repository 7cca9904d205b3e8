/*
 * Pairs an Intent with a separate Bundle of extras, held in final fields.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public final class IntentBundle {
    public final Intent intent;
    public final Bundle extras;

    public IntentBundle(Intent intent, Bundle extras) {
        this.intent = intent;
        this.extras = extras;
    }
}
