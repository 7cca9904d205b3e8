/*
 * Lazy holder whose compute builds a new GbEventStore; AdsManager uses it as its pool.
 */
package unnamed;

final class GbEventStoreLazy extends Lazy<GbEventStore> {
    final AdsManager controller;

    GbEventStoreLazy(AdsManager controller) {
        this.controller = controller;
    }

    @Override
    protected final GbEventStore compute() {


        GbEventStore store = new GbEventStore();


        return store;
    }
}
