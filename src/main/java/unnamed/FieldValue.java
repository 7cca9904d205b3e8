/*
 * One stored field of a message: the type code chosen by ProtoMessage.wireTypeOf, the tag writeTo
 * emits, the value, and the CachedField registered for that field number, or null if there is
 * none. toString renders the field for change notifications and switches on the same type codes
 * that writeField uses.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class FieldValue {
   public final CachedField cached;
   public final byte number;
   public final byte type;
   public final Object value;

   public FieldValue(byte type, int number, Object value, CachedField cached) {
      super();
      this.type = type;
      // Tags above 127 wrap when narrowed, so 200 becomes -56, and writeTo writes no tag for a
      // negative one.
      this.number = ((byte)number);
      this.value = value;
      this.cached = cached;
   }

   @Override
   public final String toString() {
      String s;
      // Codes 0 to 5 print through String.valueOf, so a type-0 null prints "null" and a Long 7
      // prints "7"; strings are JSON-quoted.
      switch (this.type) {
         default:
            s = "[unknown]";
            break;
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
            s = String.valueOf(this.value);
            break;
         case 11:
            s = "[enum]" + ((ProtoEnum)this.value).getNumber();
            break;
         case 6:
            s = JSONObject.quote((String)this.value);
            break;
         case 12:
            s = "[fixed]";
            break;
         case 8:
            s = ((ProtoMessage)this.value).toJson().toString();
            break;
         case 9:
            s = ProtoMessage.listToJson((List)this.value).toString();
            break;
         case 7:
            s = "[bytes]";
            break;
         case 10:
            s = ProtoMessage.toJsonObject((Map) this.value).toString();
            break;
      }
      return s;
   }
}
