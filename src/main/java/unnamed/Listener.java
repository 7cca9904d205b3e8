package unnamed;

/**
 * Callbacks of an Event5 transition: start, end (with the transition), cancel, pause and resume.
 */
public interface Listener {
    void onTransitionStart();

    void onTransitionEnd(Event5 transition);

    void onTransitionCancel();

    void onTransitionPause();

    void onTransitionResume();
}
