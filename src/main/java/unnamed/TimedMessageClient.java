package unnamed;

/**
 * A message view that TimedMessageQueue shows one at a time, each for a timed spell; the queue
 * holds it only through a weak reference (WeakCallbackRef).
 */
public interface TimedMessageClient {
}
