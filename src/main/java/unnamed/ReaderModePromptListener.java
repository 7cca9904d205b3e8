/*
 * Callback for integer progress updates and a completion notice.
 */
package unnamed;

public interface ReaderModePromptListener {
    void onComplete();

    void onProgress(int i);
}
