/*
 * Plain text push notification on channel MODE_0 with type DEFAULT. It is built from a Bundle or
 * read from a stream, and either way it rejects data whose title and text are both empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.IOException;

final class TextNotificationAction extends PushNotification {

    TextNotificationAction(Context context, Bundle data, PushAction updateFromFeed)
            throws IllegalArgumentException {
        super(context, data, updateFromFeed);
        // An empty title is allowed when text is present, and the reverse; only both empty throws.
        if (TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(text)) {
                throw new IllegalArgumentException(
                        "Both title and text are not allowed to be empty at the same time");
            }
        }
    }

    TextNotificationAction(Context context, DataInputStream input, PushAction updateFromFeed)
            throws IOException, IllegalArgumentException {
        this(context, readFrom(input), updateFromFeed);
    }

    @Override
    public final ModeKind getChannel() {
        return ModeKind.MODE_0;
    }

    @Override
    public final NotificationType getType() {
        return NotificationType.DEFAULT;
    }
}
