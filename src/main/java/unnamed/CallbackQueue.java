/*
 * Holds the callbacks waiting for user info, together with the one task that times them out.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

final class CallbackQueue {
	final Deque<PendingCallback> callbacks = new ArrayDeque<>();
	final Runnable timeoutTask = new CallbackTimeoutTask(this);
}
