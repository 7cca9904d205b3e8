package unnamed;

/**
 * Event recording a step of the app's life (a page in the foreground, a language picked, an
 * install step, a stats ping): its kind and a short reason.
 */
public final class TabInfo {
    public final Enum<?> kind;
    public final String reason;

    public TabInfo(Enum<?> kind, String reason) {
        this.kind = kind;
        this.reason = reason;
    }
}
