/*
 * Fans out each ad item event to every observer in a collection, so several observers can act as
 * one sink.
 */
package unnamed;

import java.util.Collection;

public final class AdItemObserverGroup implements AdEventSink {
    /**
     * Kept by reference as given, so changes to the collection affect later calls; observers are
     * called in its iteration order.
     */
    final Collection<AdEventSink> observers;
    AdItemObserverGroup( Collection<AdEventSink> collection) {
        this.observers=collection;
    }


    @Override
    public final void onCreated(AdAdapterItem adItem) {
        // Each callback loops the same way: an empty collection does nothing, and an exception
        // from one observer skips the rest.
        for(AdEventSink s: observers){
            s.onCreated(adItem);
        }
    }

    @Override
    public final void onDestroyed(AdAdapterItem adItem) {
        for(AdEventSink s: observers){
            s.onDestroyed(adItem);
        }
    }

    @Override
    public final void onShown(AdAdapterItem adItem) {
        for(AdEventSink s: observers){
            s.onShown(adItem);
        }
    }
    @Override
    public final void onHidden(AdAdapterItem adItem) {
        for(AdEventSink s: observers){
            s.onHidden(adItem);
        }
    }
    @Override
    public final void onPause(AdAdapterItem item) {
        for(AdEventSink s: observers){
           s.onPause(item);
        }
    }

    @Override
    public final void onResume(AdAdapterItem item) {
        for(AdEventSink s: observers){
           s.onResume(item);
        }
    }

    @Override
    public final void onAttach(AdAdapterItem item) {
        for(AdEventSink s: observers){
            s.onAttach(item);
        }
    }

    @Override
    public final void onDetach(AdAdapterItem item) {
        for(AdEventSink s: observers){
            s.onDetach(item);
        }
    }
}
