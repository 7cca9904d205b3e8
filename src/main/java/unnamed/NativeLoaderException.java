package unnamed;

/**
 * A failure while loading the native libraries: a link error, or a loader error with its code
 * (1: the library did not report itself loaded, 3: the library version does not match).
 */
final class NativeLoaderException extends Exception {
    final int code;

    NativeLoaderException(int code) {
        super("LoaderError code: " + code);
        this.code = code;
    }

    NativeLoaderException(UnsatisfiedLinkError cause) {
        super(cause);
        this.code = 0;
    }
}
