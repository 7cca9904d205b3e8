/*
 * Stores every page under the fixed name legacy_wand, ignoring the name passed in.
 */
package unnamed;

final class NetworkStateNotifier$4 implements PageSink {
    @Override
    public final void onPage(DataFileStore scope, String name, byte[] data) {
        FileStorage.store(scope, "legacy_wand", data);
    }
}
