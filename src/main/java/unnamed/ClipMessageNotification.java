package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Push about a new clip message: shown like a news article push (title, source and picture); its
 * action opens the clip message.
 */
public final class ClipMessageNotification extends ArticlePushNotification {
    public ClipMessageNotification(Context context, Bundle extras, PushAction action,
            NewsServices services) throws IllegalArgumentException {
        super(context, extras, action, services);
    }

    public ClipMessageNotification(Context context, DataInputStream in, PushAction action,
            NewsServices services) throws IOException, IllegalArgumentException {
        super(context, in, action, services);
    }

    @Override
    public NotificationType getType() {
        return NotificationType.CLIP_MESSAGE;
    }
}
