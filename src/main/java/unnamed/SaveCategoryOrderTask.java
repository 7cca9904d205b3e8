/*
 * Saves a new user order of categories on a background thread, then runs onDone on the main
 * thread. The enabled flag is kept only for rows that are both supported and enabled, and the
 * supported flags stay as they are. When no list is given, the supported rows in provider order
 * become the order.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.List;

final class SaveCategoryOrderTask extends AsyncTask {
	final CategoryStore outerStore;
	final List categories;
	final Runnable onDone;

	SaveCategoryOrderTask(CategoryStore outerStore, List categories, Runnable onDone) {
		this.outerStore = outerStore;
		this.categories = categories;
		this.onDone = onDone;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		List orderedCategories = this.categories;
		if (orderedCategories == null) {
			orderedCategories = this.outerStore.queryCategories(true, false, false);
		}

		CategoryStore.callReplaceCategories(this.outerStore, this.outerStore.queryCategories(true, true, false), this.outerStore.queryCategories(true, false, false), orderedCategories);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (this.onDone != null) {
			this.onDone.run();
		}

	}
}
