/*
 * Called with the new source whenever NewsSourceManager's derived source changes.
 */
package unnamed;

public interface NewsSourceListener {
    void onSourceChanged(NewsSource2 source);
}
