/*
 * Pairs a page waiting for capture with the callback that receives its bitmap.
 */
package unnamed;

final class QueueEntry {

    public final BasePage page;
    public final ResultListener2 callback;

    QueueEntry(BasePage page, ResultListener2 callback) {
        this.page = page;
        this.callback = callback;
    }
}
