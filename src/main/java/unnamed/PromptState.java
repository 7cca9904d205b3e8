/*
 * Immutable snapshot of the stored prompt: the key it was fetched for, its text, and the time of
 * the last successful fetch in milliseconds, which is 0 when none has happened.
 */
package unnamed;

public final class PromptState {
    public final PromptKey key;
    public final PromptContent content;
    public final long checkedAt;

    public PromptState(PromptKey key, PromptContent content, long checkedAt) {
        this.key = key;
        this.content = content;
        this.checkedAt = checkedAt;
    }
}
