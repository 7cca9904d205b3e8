/*
 * Builds a TextLayoutBase's layout on the layout thread, then invalidates the owner from
 * onPostExecute. The latch lets awaitLayout block until the layout is stored.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.CountDownLatch;

final class LayoutTask extends AsyncTask {

    final TextLayoutBase owner;
    private final int width;
    private final int height;
    final CountDownLatch done = new CountDownLatch(1);

    LayoutTask(TextLayoutBase owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        // The paint is fetched on the constructing thread so that createLayout, running in the
        // background, finds it already cached in the owner.
        owner.getPaint();
    }

    @Override
    protected Void doInBackground(Object[] args) {
        owner.layout = owner.createLayout(width);
        // task is cleared only if no newer task replaced this one, so finishing late does not drop
        // the newer task's reference.
        if (owner.task == this) {
            owner.task = null;
        }
        // The countdown comes after the layout is stored, so a thread released from await sees it.
        done.countDown();
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        owner.invalidate();
    }
}
