/*
 * Wraps a message's list field so that each add, set and remove by index first changes the backing
 * list and then, if the owner has a listener, reports the field number and the index as a string
 * key. Add and set also report the new value as rendered by valueToString. Reads and size go
 * straight to the backing list.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

final class ObservedList<T> extends AbstractList<T> {
   private final int fieldNumber;
   private final List<T> items;
   final ProtoMessage owner;

   ObservedList(ProtoMessage owner, int fieldNumber, List items) {
      this.owner = owner;
      this.fieldNumber = fieldNumber;
      this.items = items;
   }

   @Override
   public final void add(int index, T element) {
      this.items.add(index, element);
      if(this.owner.listener != null) {
         this.owner.listener.onChanged(this.owner.getTypeId(), this.fieldNumber, String.valueOf(index), ProtoMessage.valueToString(element));
      }

   }

   @Override
   public final T get(int index) {
      return items.get(index);
   }

   @Override
   public final T remove(int index) {
      T result = this.items.remove(index);
      if(this.owner.listener != null) {
         this.owner.listener.onRemoved(this.owner.getTypeId(), this.fieldNumber, String.valueOf(index));
      }

      return result;
   }

   @Override
   public final T set(int index, T element) {
      T previous = this.items.set(index, element);
      if(this.owner.listener != null) {
         this.owner.listener.onChanged(this.owner.getTypeId(), this.fieldNumber, String.valueOf(index), ProtoMessage.valueToString(element));
      }

      return previous;
   }

   @Override
   public final int size() {
      return this.items.size();
   }
}
