/*
 * Thrown by NativeAdWrapper.create when either required text is null. NativeAdLoader2 reports it
 * with shouldPause set to true.
 */
package unnamed;

final class MissingAdContentException extends Exception {
    MissingAdContentException() {
        super("Missing ad content: headline or advertiser name");
    }
}
