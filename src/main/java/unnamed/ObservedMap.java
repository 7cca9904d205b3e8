/*
 * Map view of a message's map field that reports changes. put notifies onChanged with the key and
 * the rendered value. Removals made through the entrySet iterator, which AbstractMap's remove and
 * clear use, notify onRemoved.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

final class ObservedMap<T> extends AbstractMap {
   private final int fieldNumber;
   private final Map<String, T> map;
   final ProtoMessage owner;

   ObservedMap(ProtoMessage owner, int fieldNumber, Map map) {
      this.owner = owner;
      this.fieldNumber = fieldNumber;
      this.map = map;
   }

   @Override
   public final Set<Map.Entry<String, T>> entrySet() {
      return new ObservedEntrySet(this.owner, this.fieldNumber, this.map.entrySet());
   }

   @Override
   public final Object put(Object key, Object value) {
      // A key that is not a String fails this cast before the map is changed.
      String name = (String)key;
      Object previous = this.map.put(name, (T)value);
      if(this.owner.listener != null) {
         this.owner.listener.onChanged(this.owner.getTypeId(), this.fieldNumber, name, ProtoMessage.valueToString(value));
      }

      return previous;
   }
}
