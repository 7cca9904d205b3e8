/*
 * Alternate tag and value that writeTo emits for a field during a non-full write when cacheable is
 * false.
 */
package unnamed;

public final class CachedField {
   public final byte fieldNumber;
   public final boolean cacheable;
   public final Object cachedValue;

   CachedField(boolean cacheable, int fieldNumber, Object cachedValue) {
      super();
      this.cacheable = cacheable;
      this.cachedValue = cachedValue;
      this.fieldNumber = ((byte)fieldNumber);
   }
}
