package unnamed;

/**
 * Listener whose methods all do nothing; subclasses override only what they need.
 */
public class NoOpListener2 implements Listener {
    @Override
    public void onStart() {
    }

    @Override
    public void onEvent(Event5 event) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }
}
