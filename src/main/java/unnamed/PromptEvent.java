/*
 * Event posted when the user acts on the update prompt. The install button posts it with both
 * flags true and Level.LOW, and the back key posts it with both flags true and Level.HIGH.
 */
package unnamed;

public class PromptEvent {
    public final boolean isPrimary;
    public final boolean isSecondary;
    public final Level action;

    public PromptEvent(final boolean isPrimary, final boolean isSecondary, final Level action) {
        this.isPrimary = isPrimary;
        this.isSecondary = isSecondary;
        this.action = action;
    }
}
