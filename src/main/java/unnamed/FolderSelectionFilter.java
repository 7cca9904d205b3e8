/*
 * Decides which folders a picker may select and receives the folder picked.
 */
package unnamed;

public interface FolderSelectionFilter<F> {

    boolean accepts(F item);

    void onSelected(F item);

}
