package unnamed;

/**
 * Lifecycle and visibility events for one ad item.
 */
public interface AdEventSink {
    void onCreated(AdItem2 item);
    void onDestroyed(AdItem2 item);
    void onShown(AdItem2 item);
    void onHidden(AdItem2 item);
    void onAttach(AdItem2 item);
    void onDetach(AdItem2 item);
    void onPause(AdItem2 item);
    void onResume(AdItem2 item);
}
