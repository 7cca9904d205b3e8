/*
 * Iterator over an observed map's entries that remembers the key of the last returned entry, so
 * that remove can name that key when it notifies the owner's listener.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

final class ObservedMapIterator<T> implements Iterator {
   private final int fieldNumber;
   final ProtoMessage owner;
   private final Iterator<Map.Entry<String, T>> delegate;
   private String lastKey;

   ObservedMapIterator(ProtoMessage owner, int fieldNumber, Iterator delegate) {
      super();
      this.owner = owner;
      this.fieldNumber = fieldNumber;
      this.delegate = delegate;
   }

   @Override
   public final boolean hasNext() {
      return this.delegate.hasNext();
   }

   @Override
   public final Map.Entry<String, T> next() {
      Map.Entry<String, T> entry = this.delegate.next();
      this.lastKey = entry.getKey();
      return entry;
   }

   @Override
   public final void remove() {
      // The delegate removes first; if it throws, for example when next was never called, no event
      // is sent.
      this.delegate.remove();
      if(this.owner.listener != null) {
         this.owner.listener.onRemoved(this.owner.getTypeId(), this.fieldNumber, this.lastKey);
      }

   }
}
