/*
 * Immutable view of the categories with their version and language pair, built either from storage
 * or from a fresh fetch result.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

final class CategoriesSnapshot {
   public final String version;
   public final List<DiscoverCategory> categories;
   public final Language fromLanguage;
   public final Language toLanguage;

   /**
    * Reads the version first. Without a version the list is empty and the store is not queried.
    * The languages are read from preferences either way.
    */
   CategoriesSnapshot(CategoryStore store) {
      UiThreads.dispose();
      this.version = CategoryStore.getCategoriesVersion();
      List<DiscoverCategory> loaded;
      if(!this.hasVersion()) {
         loaded = Collections.emptyList();
      } else {
         loaded = store.getCategories();
      }

      this.categories = loaded;
      // fromLanguage comes from the categories_trans_ keys and toLanguage from the plain keys;
      // onCategories writes the same language to both pairs.
      this.fromLanguage = CategoryStore.readRegionLanguage("categories_trans_lang", "categories_trans_region");
      this.toLanguage = CategoryStore.readRegionLanguage("categories_lang", "categories_region");
   }

   CategoriesSnapshot(List<DiscoverCategory> categories, Language fromLanguage, Language toLanguage, String version) {
      this.categories = categories;
      this.fromLanguage = fromLanguage;
      this.toLanguage = toLanguage;
      this.version = version;
   }

   /**
    * TextUtils.isEmpty counts both null and empty versions as no version.
    */
   final boolean hasVersion() {
      return !TextUtils.isEmpty(this.version);
   }
}
