package unnamed;

/**
 * What to request an ad for: the placement id and the kind of place it will show in.
 */
public final class AdRequestArgs {
    public final String pid;
    public final AdStyleKind style;

    public AdRequestArgs(String pid, AdStyleKind style) {
        this.pid = pid;
        this.style = style;
    }
}
