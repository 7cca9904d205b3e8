/*
 * Receives a category list with its version; the fetch failure path passes null for both.
 */
package unnamed;

import java.util.List;

interface CategoriesCallback {
   void onCategories(String version, List<DiscoverCategory> categories);
}
