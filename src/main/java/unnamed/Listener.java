package unnamed;

/**
 * Callbacks of an SceneTransition transition: start, end (with the transition), cancel, pause and resume.
 */
public interface Listener {
    void onTransitionStart();

    void onTransitionEnd(SceneTransition transition);

    void onTransitionCancel();

    void onTransitionPause();

    void onTransitionResume();
}
