/*
 * Receives field edits; the key is null for a whole field, otherwise a list index or a map key.
 */
package unnamed;

public interface FieldChangeListener {
   void onChanged(int typeId, int fieldNumber, String key, String value);

   void onRemoved(int typeId, int fieldNumber, String key);
}
