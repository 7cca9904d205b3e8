/*
 * Receives whether a file was chosen and, on success, its path.
 */
package unnamed;

public interface FileSelectionListener {

    void handleSelection(boolean success, String path);
}
