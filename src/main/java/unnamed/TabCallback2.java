/*
 * Receives start and stop signals, and events carrying a PromptOutcome.
 */
package unnamed;

public interface TabCallback2 {
    void onEvent(PromptOutcome priority);

    void onStart();

    void onStop();
}
