package unnamed;

/**
 * The native libraries that NativeLoadTask loads, in order, after the unpacked main library.
 */
final class NativeLibraryList {
    static final String[] names = {"om"};

    private NativeLibraryList() {
    }
}
