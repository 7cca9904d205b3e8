package unnamed;

/**
 * Fired when an action is triggered.
 */
public interface ActionListener2 {
    void onTriggered();
}
