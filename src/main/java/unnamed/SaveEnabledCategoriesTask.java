package unnamed;

import android.os.AsyncTask;

import java.util.Collection;

/**
 * This class takes a list of enabled categories and a data source. It clears all categories and sets enabled categories as enabled.
 * It notifies done with given callback when action is completed.
 */
final class SaveEnabledCategoriesTask extends AsyncTask {
	/**
	 * Enabled categories to store; callers pass a collection of DiscoverCategory.
	 */
	final Collection categories;
	final Runnable onDone;
	final DataSource source;
	final CategoryStore outerStore;

	SaveEnabledCategoriesTask(CategoryStore outerStore, Collection categories, DataSource source, Runnable onDone) {
		this.outerStore = outerStore;
		this.categories = categories;
		this.source = source;
		this.onDone = onDone;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Runs off the main thread because it queries and rewrites the content provider.
		this.outerStore.saveEnabledCategories(this.categories, this.source);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (this.onDone != null) {
			this.onDone.run();
		}

	}
}
