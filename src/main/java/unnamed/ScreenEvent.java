package unnamed;

/** Posted when the current screen is reported as viewed. */
public final class ScreenEvent {
    public ScreenEvent() {
    }
}
