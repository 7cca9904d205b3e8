/*
 * Entry-set view behind ObservedMap. Its iterator is an ObservedMapIterator, so entries removed
 * while iterating are reported to the owner's listener; AbstractMap's remove and clear also remove
 * through that iterator. size reads the wrapped set.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class ObservedEntrySet<T> extends AbstractSet<Map.Entry<String, T>> {
   private final int fieldNumber;
   private final Set<Map.Entry<String, T>> entries;
   final ProtoMessage owner;

   ObservedEntrySet(ProtoMessage owner, int fieldNumber, Set entries) {
      this.owner = owner;
      this.fieldNumber = fieldNumber;
      this.entries = entries;
   }

   @Override
   public final Iterator<Map.Entry<String, T>> iterator() {
      return new ObservedMapIterator(this.owner, this.fieldNumber, this.entries.iterator());
   }

   @Override
   public final int size() {
      return this.entries.size();
   }
}
