package unnamed;

/**
 * Runs on every tick of a Repeater.
 */
public interface RepeatCallback {
    void onRepeat();
}
