/*
 * Immutable pair of strings that WandStore keeps under each pair key; the second constructor
 * ignores its byte argument.
 */
package unnamed;

public final class WandValue {
   public final String key;
   public final String value;

   private WandValue(String url, String term) {
      this.key = url;
      this.value = term;
   }

   WandValue(String key, String value, byte marker) {
      this(key, value);
   }
}
