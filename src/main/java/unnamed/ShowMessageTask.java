/*
 * Builds the chapter-not-found message, with the RSS support chapter string as its format
 * argument, and shows it through BrowserActivity.showMessage.
 */
package unnamed;

import android.content.res.Resources;

final class ShowMessageTask implements Runnable {

	final BrowserActivity activity;

	ShowMessageTask(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Resources resources = activity.getResources();
		// The resources are read when the task runs, so the strings come from the configuration
		// current at that moment.
		String message = resources.getString(R.string.chapter_not_found, resources.getString(R.string.rss_support_chapter));
		BrowserActivity.showMessage(activity, message);
	}

}
