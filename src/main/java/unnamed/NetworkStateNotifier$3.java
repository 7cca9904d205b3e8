/*
 * Writes each received page to FileStorage, keeping the name given by the caller.
 */
package unnamed;

final class NetworkStateNotifier$3 implements PageSink {
    @Override
    public final void onPage(DataFileStore scope, String name, byte[] data) {
        FileStorage.store(scope, name, data);
    }
}
