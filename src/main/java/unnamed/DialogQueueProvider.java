/*
 * Looks up the DialogQueue that a Context exposes as a named custom system service.
 */
package unnamed;

import android.content.Context;

public final class DialogQueueProvider {
    public static DialogQueue getDialogQueue(Context context) {
        return (DialogQueue) context.getSystemService("com.opera.android.ui.DIALOG_QUEUE_SERVICE");
    }
}
