/*
 * Callbacks an ad item sends to its observer: creation and destruction, showing and hiding on
 * screen, attach and detach, pause and resume.
 */
package unnamed;

public interface AdEventSink {
    void onCreated(AdAdapterItem item);
    void onDestroyed(AdAdapterItem item);
    void onShown(AdAdapterItem item);
    void onHidden(AdAdapterItem item);
    void onAttach(AdAdapterItem item);
    void onDetach(AdAdapterItem item);
    void onPause(AdAdapterItem item);
    void onResume(AdAdapterItem item);
}
