/*
 * Outcomes of an ad load: success, duplicate success, no fill, error, or forced timeout.
 */
package unnamed;

public enum AdLoadResult {
    SUCCESS,
    SUCCESS_DUPLICATE,
    NO_FILL,
    ERROR,
    FORCED_TIMEOUT;
}
