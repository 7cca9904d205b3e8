/*
 * Signals that no usable config came back; it is retried with backoff.
 */
package unnamed;

final class MissingConfigException extends Exception {
    MissingConfigException() {}
}
