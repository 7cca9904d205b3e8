package unnamed;

import java.util.List;

/**
 * Suggestions paired with the category list that applies to them.
 */
public class CategorizedSuggestions extends Suggestions {
   public final List<Category4> categories;

   public CategorizedSuggestions(Suggestions suggestions, List<Category4> categories) {
      super(suggestions);
      this.categories = categories;
   }

   protected CategorizedSuggestions(CategorizedSuggestions other) {
      super(other);
      this.categories = other.categories;
   }
}
