/*
 * A pushed notification's title, message, button labels and URL, read as five strings in that
 * order from a stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

final class PushedNotification {
    final String title;
    final String message;
    final String positiveButton;
    final String negativeButton;
    final String url;
    /**
     * -1 marks a permanent entry; the store reads the real value right after constructing the
     * notification.
     */
    long expiryTime = -1;

    PushedNotification(InputStream stream) throws IOException {
        title = StreamCodec.readString(stream);
        message = StreamCodec.readString(stream);
        positiveButton = StreamCodec.readString(stream);
        negativeButton = StreamCodec.readString(stream);
        url = StreamCodec.readString(stream);
    }
}
