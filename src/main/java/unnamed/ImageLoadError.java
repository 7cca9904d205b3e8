/*
 * Reasons an image load can fail; a successful response also resets to UNKNOWN.
 */
package unnamed;

public enum ImageLoadError {
  UNKNOWN,
  REJECTED_EXECUTION,
  CONNECT_FAILED,
  COMMUNICATION_ERROR,
  RESPONSE_EMPTY,
  RESPONSE_ERROR,
  DECODE_OOM,
  DECODE_ERROR,
  TIMEOUT
}
