/*
 * Suggestions extended with their category list. The copy constructor shares the same list
 * reference instead of copying it.
 */
package unnamed;

import java.util.List;

public class CategorizedSuggestions extends Suggestions {
   public final List<DiscoverCategory> categories;

   public CategorizedSuggestions(Suggestions suggestions, List<DiscoverCategory> categories) {
      super(suggestions);
      this.categories = categories;
   }

   protected CategorizedSuggestions(CategorizedSuggestions other) {
      super(other);
      this.categories = other.categories;
   }
}
