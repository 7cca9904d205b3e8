/*
 * Persists discovery categories through a ContentResolver at CategoryColumns.CONTENT_URI and keeps
 * related settings in the DISCOVER_SETTINGS preferences. queryCategories reads rows filtered by
 * the supported and enabled flags, optionally ordered by user position. replaceCategories rewrites
 * every stored row with new flags and positions by deleting all rows and bulk-inserting them
 * again. saveEnabledCategories and the static bridge callReplaceCategories lead into that rewrite,
 * and only rows already in the table are ever rewritten, so the table must be filled by other code
 * first.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class CategoryStore {
	final Executor executor;
	final Context context;

	/**
	 * queryCategories reads column 0 as the id and column 1 as the name, so those two entries must
	 * stay first and in this order.
	 */
	private static final String[] projection = new String[] { "_id", "category_name", "category_enabled", "category_supported", "category_user_position" };

	public CategoryStore(Context context) {
		executor = AppContext.getExecutor();
		this.context = context;
	}

	/**
	 * Booleans are stored as 1 or 0, which is what the selection strings in queryCategories
	 * compare against.
	 */
	static ContentValues toContentValues(DiscoverCategory category, boolean isSupported, boolean isEnabled, int position) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("_id", category.categoryId);
		contentValues.put("category_name", category.categoryName);
		contentValues.put("category_supported", isSupported ? 1 : 0);
		contentValues.put("category_enabled", isEnabled ? 1 : 0);
		contentValues.put("category_user_position", position);

		return contentValues;
	}

	/**
	 * Both arguments are preference keys, not values; if either key has no stored string the
	 * result is null, and the Language constructor takes the country first.
	 */
	static Language readRegionLanguage(String languageCode, String countryCode) {
		SharedPreferences prefs = AppContext.getPreferences(PrefName.DISCOVER_SETTINGS);

		String language = prefs.getString(languageCode, null);

		String country = prefs.getString(countryCode, null);

		if (language == null || country == null) return null;
		else return new Language(country, language);
	}

	public static String getCategoriesVersion() {
		return AppContext.getPreferences(PrefName.DISCOVER_SETTINGS).getString("categories_version", null);
	}

	public static void setClientId(String clientId) {
		SharedPreferences prefs = AppContext.getPreferences(PrefName.DISCOVER_SETTINGS);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("client_id", clientId).apply();
	}

	/**
	 * Static route into the private replaceCategories, used by SaveCategoryOrderTask from its
	 * background thread.
	 */
	static boolean callReplaceCategories(CategoryStore store, Collection enabledCategories, Collection supportedCategories, List orderedCategories) {
		return store.replaceCategories(enabledCategories, supportedCategories, orderedCategories);
	}

	/**
	 * Rebuilds every stored row from the given collections, and returns false and writes nothing
	 * when the table is empty. Flags come from contains on the two collections and the position
	 * from indexOf in the ordered list, which falls back to the stored order when null. Example:
	 * stored A, B, C with supported {A, B, C}, enabled {A} and ordered [C, A] gives A enabled at
	 * position 1, C not enabled at position 0 and B at position -1.
	 */
	private boolean replaceCategories(Collection<DiscoverCategory> enabledCategories, Collection<DiscoverCategory> supportedCategories, List<DiscoverCategory> orderedCategories) {
		List<DiscoverCategory> allCategories = queryCategories(false, false, false);

		boolean shouldSave = allCategories.size() != 0;

		if (shouldSave) {
			if (orderedCategories == null) orderedCategories = allCategories;

			ContentValues[] bulkInsertItems = new ContentValues[allCategories.size()];

			int i = 0;
			for (DiscoverCategory category : allCategories) {
				bulkInsertItems[i] = toContentValues(category, supportedCategories.contains(category), enabledCategories.contains(category), orderedCategories.indexOf(category));
				i++;
			}

			ContentResolver resolver = context.getContentResolver();
			// All rows are deleted and the whole rebuilt set is inserted, so a reader between the
			// two calls sees an empty table.
			resolver.delete(CategoryColumns.CONTENT_URI, null, null);
			resolver.bulkInsert(CategoryColumns.CONTENT_URI, bulkInsertItems);
		}

		return shouldSave;
	}

	public static DataSource getEnabledCategoriesSource() {
		int value = AppContext.getPreferences(PrefName.DISCOVER_SETTINGS).getInt("enabled_categories_source", DataSource.DEFAULT_VALUES.value);

		return DataSource.fromValue(value);
	}

	public static String getClientId() {
		SharedPreferences prefs = AppContext.getPreferences(PrefName.DISCOVER_SETTINGS);

		return prefs.getString("client_id", null);
	}

	/**
	 * The selection is built from the two flags, with both false meaning no filter, and ordering
	 * is by category_user_position only when requested, otherwise left to the provider. Each
	 * result carries only id and name; flags and position are not read back.
	 */
	final List<DiscoverCategory> queryCategories(boolean onlySupported, boolean onlyEnabled, boolean orderByUserPosition) {
		final String orderByStr = orderByUserPosition ? "category_user_position" : null;
		String selectionStr = null;

		if (onlySupported && onlyEnabled) {
			selectionStr = "category_supported=1 AND category_enabled=1";
		} else if (onlySupported) {
			selectionStr = "category_supported=1";
		} else if (onlyEnabled) {
			selectionStr = "category_enabled=1";
		}

		ContentResolver resolver = context.getContentResolver();

		Cursor cur = resolver.query(CategoryColumns.CONTENT_URI, projection, selectionStr, null, orderByStr);

		List<DiscoverCategory> categories;

		// A null cursor yields an immutable empty list, so callers must not add to the result.
		if (cur == null) {
			categories = Collections.emptyList();
		} else {
			categories = new ArrayList<>();

			final boolean foundRows = cur.moveToFirst();

			if (foundRows) {
				do {
					final DiscoverCategory category = new DiscoverCategory(cur.getString(0), cur.getString(1));
					categories.add(category);
				} while (cur.moveToNext());
			}

			cur.close();
		}

		return categories;
	}

	/**
	 * Enabled is set exactly for rows found in enabledCategories, and only rows already supported
	 * stay supported. Because the ordered list holds only supported rows, unsupported rows get
	 * position -1. The source preference is written only when rows were rewritten.
	 */
	final void saveEnabledCategories(Collection<DiscoverCategory> enabledCategories, DataSource source) {
		List<DiscoverCategory> allCategories = queryCategories(true, false, false);
		List<DiscoverCategory> orderedCategories = queryCategories(true, false, true);

		boolean result = replaceCategories(enabledCategories, allCategories, orderedCategories);

		if (result) {
			AppContext.getPreferences(PrefName.DISCOVER_SETTINGS).edit().putInt("enabled_categories_source", source.value).apply();
		}
	}

	public final List<DiscoverCategory> getCategories() {
		return queryCategories(true, false, false);
	}
}
