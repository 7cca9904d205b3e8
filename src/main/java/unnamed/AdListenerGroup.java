package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes each event of an ad item to every listener of the group, in order; listeners may be
 * added while events are passed on.
 */
public final class AdListenerGroup implements AdEventSink {
    public final List<AdEventSink> listeners;

    public AdListenerGroup(List<AdEventSink> listeners) {
        this.listeners = listeners;
    }

    private List<AdEventSink> snapshot() {
        return new ArrayList<>(listeners);
    }

    @Override
    public void onCreated(AdAdapterItem item) {
        for (AdEventSink listener : snapshot()) listener.onCreated(item);
    }

    @Override
    public void onDestroyed(AdAdapterItem item) {
        for (AdEventSink listener : snapshot()) listener.onDestroyed(item);
    }

    @Override
    public void onShown(AdAdapterItem item) {
        for (AdEventSink listener : snapshot()) listener.onShown(item);
    }

    @Override
    public void onHidden(AdAdapterItem item) {
        for (AdEventSink listener : snapshot()) listener.onHidden(item);
    }

    @Override
    public void onAttach(AdAdapterItem item) {
        for (AdEventSink listener : snapshot()) listener.onAttach(item);
    }

    @Override
    public void onDetach(AdAdapterItem item) {
        for (AdEventSink listener : snapshot()) listener.onDetach(item);
    }

    @Override
    public void onPause(AdAdapterItem item) {
        for (AdEventSink listener : snapshot()) listener.onPause(item);
    }

    @Override
    public void onResume(AdAdapterItem item) {
        for (AdEventSink listener : snapshot()) listener.onResume(item);
    }
}
