/*
 * Defines how a Message gets marked asynchronous; implementations differ by API level.
 */
package unnamed;

import android.os.Message;

interface MessageAsyncSetter {
    void setAsync(Message message);
}
