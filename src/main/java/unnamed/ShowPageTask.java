/*
 * Captures one queued page on the UI thread. When the bitmap is ready, the task forwards it to the
 * entry's callback and then lets the loader start the next entry.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class ShowPageTask implements ResultListener2, Runnable {

    final PageLoader owner;
    private final QueueEntry entry;

    public ShowPageTask(PageLoader owner, QueueEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void onResult(BitmapResource bitmap) {
        entry.callback.onResult(bitmap);
        // Runs after the callback, so the next capture starts only once this result has been
        // delivered.
        PageLoader.finishLoad(owner);
    }

    @Override
    public final void run() {
        BasePage page = entry.page;
        PageLoader loader = page.owner;
        // getView is called and its result dropped before the loader's capture view is read.
        page.getView();
        View view = loader.getCaptureView();
        Context context = view.getContext();
        int backgroundColor = ThemeColors.isDarkTheme() ? R.color.theme_dark_start_page_bg : R.color.theme_light_start_page_bg;
        BitmapUtils.captureViewAsyncDefault(view, ColorCompat.getColor(context, backgroundColor), this);
    }
}
