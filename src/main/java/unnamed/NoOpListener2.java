/*
 * Implements every transition callback of Listener with an empty body, so calls to it have no
 * effect.
 */
package unnamed;

public class NoOpListener2 implements Listener {
    @Override
    public void onTransitionStart() {
    }

    @Override
    public void onTransitionEnd(SceneTransition transition) {
    }

    @Override
    public void onTransitionCancel() {
    }

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionResume() {
    }
}
