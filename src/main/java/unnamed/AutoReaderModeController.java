/*
 * Keeps one process-wide instance whose active flag follows the last posted
 * ToolbarVisibilityEvent. register and unregister attach or detach the bus listener, which calls
 * the static methods here.
 */
package unnamed;

/**
 * Tracks whether the toolbar is shown and posts visibility events when that changes.
 */
public final class AutoReaderModeController {
    private static final AutoReaderModeController INSTANCE = new AutoReaderModeController();

    boolean active = true;
    /**
     * Read only by the listener; while it is set, user scrolls do not hide the toolbar.
     */
    boolean suppressed = false;

    private final AutoReaderModeBusListener listener = new AutoReaderModeBusListener(this);

    private AutoReaderModeController() {
    }

    public static void register() {
        EventBus.register(INSTANCE.listener);
    }

    static void activateIfHasPage(Tab tab) {
        if (tab.getPage() != null) {
            activate(true);
        }
    }

    /**
     * Posts every time, even when already active; animate only sets the event's animation flag.
     */
    public static void activate(boolean animate) {
        INSTANCE.active = true;
        EventBus.post(new ToolbarVisibilityEvent(true, animate));
    }

    public static void unregister() {
        EventBus.unregister(INSTANCE.listener);
    }

    public static void setSuppressed(boolean suppressed) {
        INSTANCE.suppressed = suppressed;
    }

    public static void deactivate() {
        INSTANCE.active = false;
        EventBus.post(new ToolbarVisibilityEvent(false, false));
    }

    /**
     * Keeps the current state and posts it again: a shown toolbar stays shown, without animation,
     * and a hidden one stays hidden.
     */
    public static void toggle() {
        if (INSTANCE.active) {
            activate(false);
        } else {
            deactivate();
        }
    }

    public static boolean isActive() {
        return INSTANCE.active;
    }
}
