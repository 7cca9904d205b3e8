/*
 * Base for generated messages that keeps each field's FieldValue in a SparseArray keyed by field
 * number, with typed getters and setters, merge helpers for combining two instances, a binary
 * encoder and a JSON view. Setters go through putField or setObject, which notify the optional
 * listener; observeList and observeMap wrap collection fields so element edits are reported too.
 * writeTo calls prepareWrite, then emits the stored fields in ascending field-number order, each
 * as an optional ZigZag varint tag followed by its value encoded by type code. In a non-full
 * write, fields whose CachedField is not cacheable are written from the cached tag and value.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ProtoMessage {
   public final int messageId;

   /**
    * writeString's length prefix counts these UTF-8 bytes, so "é" gets length 2.
    */
   private final Charset charset = Charset.forName("UTF-8");
   /**
    * Field values keyed by field number; SparseArray keeps its keys sorted, which fixes the order
    * in which writeTo and toJson visit them.
    */
   private final SparseArray<FieldValue> values = new SparseArray();

   HashMap<String, String> stringExtras;
   /**
    * CachedField per field number, registered by setCachedField and attached to each FieldValue
    * that is later created for that number.
    */
   protected final SparseArray<CachedField> cachedFields = new SparseArray();
   public final int protocolVersion;

   /**
    * Null means no notifications; the Observed wrappers read this field directly on every change.
    */
   FieldChangeListener listener;

   protected ProtoMessage(int messageId) {
      this.protocolVersion = 602;
      this.messageId = messageId;
   }

   /**
    * Adds the two when both are present, otherwise returns whichever is non-null: 2.5 and 1.0 give
    * 3.5, while null and 1.0 give 1.0.
    */
   protected static Double mergeDouble(Double left, Double right) {
      if(left == null) {
         return right;
      } else {
         return right == null?left:Double.valueOf(left.doubleValue() + right.doubleValue());
      }
   }

   /**
    * Same rule as mergeDouble; int addition wraps, so Integer.MAX_VALUE plus 1 gives
    * Integer.MIN_VALUE.
    */
   protected static Integer mergeInteger(Integer left, Integer right) {
      if(left == null) {
         return right;
      } else {
         return right == null?left:Integer.valueOf(left.intValue() + right.intValue());
      }
   }

   /**
    * Right wins unless it is null: (1, 2) gives 2, (1, null) gives 1, and (null, null) gives null.
    */
   protected static <T> T mergeValue(T left, T right) {
      return left != null && right == null?left:right;
   }

   protected static <T> T mergeObject(T left, T right) {
      return left != null && right == null?left:right;
   }

   // Same rule as mergeValue: right wins unless it is null.
   protected static <T> T mergeEither(Object left, Object right) {
      return (T) mergeValue(left, right);
   }

   /**
    * Enums follow the mergeValue rule as well.
    */
   protected static <T> T mergeEnum(Object left, Object right) {
      return (T) mergeValue(left, right);
   }

   // ZigZag-encodes the value, then writes it as a base-128 varint
   public static void writeVarint(OutputStream out, long value) throws IOException {
      // The ZigZag step maps signed values to unsigned ones so that small magnitudes stay short: 0
      // becomes 0, -1 becomes 1, 1 becomes 2 and -2 becomes 3.
      value = value << 1 ^ value >> 63;

      long remaining;
      // Each pass emits the low seven bits with the high bit set while more bits remain; 300
      // zigzags to 600 and goes out as 0xD8 0x04.
      for(remaining = value; (remaining & -128L) != 0L; remaining >>>= 7) {
         out.write((int)(128L | 127L & remaining));
      }

      out.write((int)remaining);
   }

   private void writeString(OutputStream out, String text) throws IOException {
      byte[] bytes = text.getBytes(this.charset);
      // Lengths and counts also pass through ZigZag, so a length of 5 goes out as the byte 10.
      writeVarint(out, (long)bytes.length);
      out.write(bytes);
   }

   /**
    * Encodes one value by type code with no tag; type 0 and unknown codes write nothing, and full
    * is passed down to nested messages, lists and maps.
    */
   private void writeField(OutputStream out, boolean full, byte type, Object value) throws IOException {
      switch(type) {
      case 0:
      default:
         break;
      case 1:
         // A boolean takes one byte, 1 or 0.
         if(((Boolean)value).booleanValue()) {
            out.write(1);
            return;
         }

         out.write(0);
         return;
      case 2:
         writeVarint(out, (long)((Integer)value).intValue());
         return;
      case 3:
         writeVarint(out, ((Long)value).longValue());
         return;
      case 4:
         // The float bits are written little-endian, lowest byte first; OutputStream.write keeps
         // only the low eight bits of each shifted value.
         int floatBits = Float.floatToIntBits(((Float)value).floatValue());
         out.write(floatBits);
         out.write(floatBits >> 8);
         out.write(floatBits >> 16);
         out.write(floatBits >> 24);
         return;
      case 5:
         // Same little-endian layout, spread over eight bytes.
         long doubleBits = Double.doubleToLongBits(((Double)value).doubleValue());
         out.write((int)doubleBits);
         out.write((int)(doubleBits >> 8));
         out.write((int)(doubleBits >> 16));
         out.write((int)(doubleBits >> 24));
         out.write((int)(doubleBits >> 32));
         out.write((int)(doubleBits >> 40));
         out.write((int)(doubleBits >> 48));
         out.write((int)(doubleBits >> 56));
         return;
      case 6:
         this.writeString(out, (String)value);
         return;
      case 7:
         // A length prefix, then the bytes as they are; the value must be a byte[] here.
         byte[] bytes = ((byte[])value);
         writeVarint(out, (long)bytes.length);
         out.write(bytes);
         return;
      case 8:
         ((ProtoMessage)value).writeTo(out, full);
         return;
      case 9:
         // Layout: the item count, each item with no tag, then a zero varint; an empty list writes
         // only the zero.
         List list = (List)value;
         if(!list.isEmpty()) {
            // the element type of the first item is used for the whole list
            type = wireTypeOf(list.iterator().next());
            // Every item must be of the first item's class, since each recursive call casts the
            // item by that type code.
            writeVarint(out, (long)list.size());
            Iterator listIterator = list.iterator();

            while(listIterator.hasNext()) {
               this.writeField(out, full, type, listIterator.next());
            }
         }

         writeVarint(out, 0L);
         return;
      case 10:
         // Layout: the entry count, then each key as a length-prefixed string followed by its
         // value, then a zero varint; an empty map writes only the zero.
         Map map = (Map)value;
         if(!map.isEmpty()) {
            writeVarint(out, (long)map.size());
            Iterator entryIterator = map.entrySet().iterator();
            // The first entry is taken before the loop so that its value can fix the type; the
            // loop then runs do-while style over the remaining entries.
            Map.Entry entry = (Map.Entry)entryIterator.next();

            // the value type of the first entry is used for the whole map
            type = wireTypeOf(entry.getValue());

            while(true) {
               this.writeString(out, (String)entry.getKey());
               this.writeField(out, full, type, entry.getValue());
               if(!entryIterator.hasNext()) {
                  break;
               }

               entry = (Map.Entry)entryIterator.next();
            }
         }

         writeVarint(out, 0L);
         return;
      case 11:
         // Only the enum's number is written, so getNumber() 3 becomes the byte 6 after ZigZag.
         writeVarint(out, (long)((ProtoEnum)value).getNumber());
         return;
      case 12:
         // The stored bytes go out with no length prefix.
         out.write(((FixedBytes)value).data);
         return;
      }
   }

   /**
    * Maps a runtime value to the type code that writeField and FieldValue.toString switch on. Null
    * gives 0, FixedBytes is tested before the generic array test, and any object that matches no
    * case gets 8, which writeField later casts to ProtoMessage.
    */
   private static byte wireTypeOf(Object value) {
      byte type;
      if(value == null) {
         type = 0;
      } else if(value instanceof String) {
         type = 6;
      } else if(value instanceof Integer) {
         type = 2;
      } else if(value instanceof Long) {
         type = 3;
      } else if(value instanceof Boolean) {
         type = 1;
      } else if(value instanceof List) {
         type = 9;
      } else if(value instanceof Float) {
         type = 4;
      } else if(value instanceof Double) {
         type = 5;
      } else if(value instanceof ProtoEnum) {
         type = 11;
      } else if(value instanceof FixedBytes) {
         type = 12;
      } else if(value instanceof Map) {
         type = 10;
      } else if(value.getClass().isArray()) {
         type = 7;
      } else {
         type = 8;
      }

      return type;
   }

   /**
    * Identifier passed to every listener event and used in the names of toJson keys.
    */
   protected abstract int getTypeId();

   /**
    * The stored fields by field number, for the record serializer that saves and restores them.
    */
   final SparseArray<FieldValue> fieldValues() {
      return this.values;
   }

   /**
    * Same rule as mergeInteger, so 5L and 7L give 12L.
    */
   protected static Long mergeLong(Long left, Long right) {
      if(left == null) {
         return right;
      } else {
         return right == null?left:Long.valueOf(left.longValue() + right.longValue());
      }
   }

   /**
    * Both inputs must be non-null; the result is a new list holding first's items and then
    * second's, and neither input is changed.
    */
   protected static <T> List<T> concatLists(List<T> first, List<T> second) {
      ArrayList result = new ArrayList(first.size() + second.size());
      result.addAll(first);
      result.addAll(second);
      return result;
   }

   /**
    * A null on either side returns the other list itself rather than a copy; otherwise the lists
    * are concatenated, so [1] and [2,3] give [1,2,3].
    */
   protected static <T> List<T> mergeLists(List<T> left, List<T> right) {
      if(left == null) {
         return right;
      } else {
         return right == null?left:concatLists(left, right);
      }
   }

   /**
    * Copies left, then overlays right's non-null values, so left {a:1,b:2} with right {b:3,c:null}
    * gives {a:1,b:3}; a null in right never removes a key.
    */
   protected static <T> Map<String, T> mergeMaps(Map<String, T> left, Map<String, T> right) {
      if(left == null) {
         return right;
      } else if(right == null) {
         return left;
      } else {
         HashMap merged = new HashMap(left);
         Iterator iterator = right.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if(entry.getValue() != null) {
               merged.put(entry.getKey(), entry.getValue());
            }
         }

         return merged;
      }
   }

   /**
    * Works like mergeMaps, but a key present in both merges the two messages through mergeMessage
    * instead of replacing one; a key found only in right takes right's message, because
    * mergeMessage returns right when left is null.
    */
   protected static <T extends ProtoMessage> Map<String, T> mergeMessageMaps(Map<String, T> left, Map<String, T> right) {
      if(left == null) {
         return right;
      } else if(right == null) {
         return left;
      } else {
         HashMap merged = new HashMap(left);
         Iterator iterator = right.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if(entry.getValue() != null) {
               ProtoMessage existing = (ProtoMessage)merged.get(entry.getKey());
               merged.put(entry.getKey(), mergeMessage(existing, (ProtoMessage)entry.getValue()));
            }
         }

         return merged;
      }
   }

   /**
    * Delegates to right.mergeFrom(left), so the result is whatever that subclass returns; values
    * that are not messages merge as in mergeValue.
    */
   protected static <T> T mergeMessage(Object left, Object right) {
      if(left == null) {
         return (T) right;
      } else if(right == null) {
         return (T) left;
      } else if(right instanceof ProtoMessage) {
         return (T) ((ProtoMessage)right).mergeFrom((ProtoMessage)left);
      } else {
         return (T) right;
      }
   }

   /**
    * Each element is converted by toJsonValue, so nested messages, lists and maps become JSON
    * structures and keep the list's order.
    */
   static JSONArray listToJson(List<?> list) {
      JSONArray array = new JSONArray();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         array.put(toJsonValue(item));
      }

      return array;
   }

   /**
    * An entry whose put throws is skipped, and the remaining entries are still added.
    */
   static JSONObject toJsonObject(Map<String, ?> map) {
      JSONObject object = new JSONObject();
      Iterator iterator = map.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();

         try {
            object.put(((String)entry.getKey()), toJsonValue(entry.getValue()));
         } catch (Exception ignored) {
            ;
         }
      }

      return object;
   }

   /**
    * Converts one value for JSON: null becomes the string "null", an enum becomes "[enum]N", and
    * values with no case, such as byte arrays and FixedBytes, become "[unknown]".
    */
   private static Object toJsonValue(Object value) {
      Object result;
      if(value == null) {
         result = "null";
      } else if(value instanceof ProtoMessage) {
         result = ((ProtoMessage)value).toJson();
      } else if(value instanceof ProtoEnum) {
         result = "[enum]" + ((ProtoEnum)value).getNumber();
      } else if(value instanceof Map) {
         result = toJsonObject((Map)value);
      } else if(value instanceof List) {
         result = listToJson((List)value);
      } else if(value instanceof String || value instanceof Boolean || value instanceof Integer || value instanceof Long) {
         result = value;
      } else if(value instanceof Double || value instanceof Float) {
         Double number;
         // Floats are widened to Double first, so 1.5f becomes 1.5.
         if(value instanceof Float) {
            number = Double.valueOf(((Float)value).doubleValue());
         } else {
            number = (Double)value;
         }

         // JSON has no representation for infinite or NaN numbers
         if(!number.isInfinite() && !number.isNaN()) {
            result = number;
         } else {
            // A NaN ends up as the string "NaN", and positive infinity as "Infinity".
            result = number.toString();
         }
      } else {
         result = "[unknown]";
      }

      return result;
   }

   /**
    * Renders a value as text for listener events: a string is JSON-quoted, so ab becomes "ab" with
    * its quotes; containers become JSON; byte arrays become "[bytes]" and FixedBytes "[fixed]";
    * anything else goes through toString.
    */
   protected static String valueToString(Object value) {
      String text;
      if(value == null) {
         text = "null";
      } else if(value instanceof String) {
         text = JSONObject.quote((String)value);
      } else if(value instanceof ProtoEnum) {
         text = "[enum]" + ((ProtoEnum)value).getNumber();
      } else if(value instanceof ProtoMessage) {
         text = ((ProtoMessage)value).toJson().toString();
      } else if(value instanceof List) {
         text = listToJson((List)value).toString();
      } else if(value instanceof Map) {
         text = toJsonObject((Map)value).toString();
      } else if(value.getClass().isArray()) {
         text = "[bytes]";
      } else if(value instanceof FixedBytes) {
         text = "[fixed]";
      } else {
         text = value.toString();
      }

      return text;
   }

   /**
    * Returns a live view over the given list: edits made through it change that list and notify
    * the listener with this field number.
    */
   protected final <T> List<T> observeList(int fieldNumber, List<T> list) {
      return new ObservedList(this, fieldNumber, list);
   }

   /**
    * The same as observeList, for a map field keyed by strings.
    */
   protected final <T> Map<String, T> observeMap(int fieldNumber, Map<String, T> map) {
      return new ObservedMap(this, fieldNumber, map);
   }

   // Other names the message classes use for observeList / observeMap.
   protected final <T> List<T> viewList(int fieldNumber, List<T> list) {
      return this.observeList(fieldNumber, list);
   }

   protected final <T> List<T> trackList(int fieldNumber, List<T> list) {
      return this.observeList(fieldNumber, list);
   }

   protected final <T> List<T> mutableList(int fieldNumber, List<T> list) {
      return this.observeList(fieldNumber, list);
   }

   protected final <T> List<T> mutableView(int fieldNumber, List<T> list) {
      return this.observeList(fieldNumber, list);
   }

   protected final <T> List<T> getMutableList(int fieldNumber, List<T> list) {
      return this.observeList(fieldNumber, list);
   }

   protected final <T> List<T> putList(int fieldNumber, List<T> list) {
      return this.observeList(fieldNumber, list);
   }

   protected final <T> List<T> observeListAt(int fieldNumber, List<T> list) {
      return this.observeList(fieldNumber, list);
   }

   protected final <T> Map<String, T> mutableMap(int fieldNumber, Map<String, T> map) {
      return this.observeMap(fieldNumber, map);
   }

   /**
    * Map overload of mutableView; the List overload above wraps lists.
    */
   protected final <T> Map<String, T> mutableView(int fieldNumber, Map<String, T> map) {
      return this.observeMap(fieldNumber, map);
   }

   /**
    * Hook that runs at the start of every writeTo, nested messages' writes included; the base
    * version does nothing.
    */
   protected void prepareWrite() {
   }

   /**
    * Returns defaultValue when the field number has no entry or its stored value is null.
    */
   protected final boolean getBool(int fieldNumber, boolean defaultValue) {
      Boolean stored = (Boolean)this.getField(fieldNumber);
      boolean result;
      if(stored != null) {
         result = stored.booleanValue();
      } else {
         result = defaultValue;
      }

      return result;
   }

   /**
    * Returns the stored value cast to the caller's type, or null when the field number has no
    * entry.
    */
   protected final <T> T getField(int fieldNumber) {
      FieldValue field = this.values.get(fieldNumber);
      Object result;
      if(field != null) {
         result = field.value;
      } else {
         result = null;
      }

      return (T)result;
   }

   /**
    * An absent field reads as 0.
    */
   protected final long getLong(int fieldNumber) {
      Long stored = (Long)this.getField(fieldNumber);
      long result;
      if(stored != null) {
         result = stored.longValue();
      } else {
         result = 0L;
      }

      return result;
   }

   /**
    * An absent field counts as 0, so the first call stores 1 and 42 becomes 43; the new value is
    * stored with tag 1 through setObject, which notifies the listener.
    */
   protected final void incrementLong(int fieldNumber) {
      Long stored = (Long)this.getField(fieldNumber);
      Long current = stored;
      if(stored == null) {
         current = Long.valueOf(0L);
      }

      this.setObject(fieldNumber, 1, Long.valueOf(current.longValue() + 1L));
   }

   public abstract ProtoMessage mergeFrom(ProtoMessage other);

   /**
    * Replaces any previous value for the number, then reports the change with a null key and the
    * FieldValue's text.
    */
   protected final void putField(int fieldNumber, FieldValue field) {
      this.values.put(fieldNumber, field);
      if(this.listener != null) {
         this.listener.onChanged(this.getTypeId(), fieldNumber, (String)null, field.toString());
      }

   }

   /**
    * Throws a message such as "Field #3 is not set in Foo" when the number has no entry; a stored
    * null of type 0 still counts as set.
    */
   protected final void requireField(int fieldNumber) {
      if(this.values.get(fieldNumber) == null) {
         throw new RuntimeException("Field #" + fieldNumber + " is not set in " + this.getClass().getSimpleName());
      }
   }

   protected final void setBool(int fieldNumber, int tag, boolean value) {
      // The CachedField registered for this number, or null, travels on the new FieldValue; the
      // other setters do the same.
      this.putField(fieldNumber, new FieldValue((byte)1, tag, Boolean.valueOf(value), this.cachedFields.get(fieldNumber)));
   }

   /**
    * The CachedField is registered before the value is stored, so the FieldValue that setObject
    * creates already carries it.
    */
   protected final void setCachedField(int fieldNumber, int tag, boolean cacheable, Object value) {
      this.cachedFields.put(fieldNumber, new CachedField(cacheable, tag, value));
      this.setObject(fieldNumber, tag, value);
   }

   protected final void setDouble(int fieldNumber, double value) {
      // Always uses tag 1, unlike the setters that take a tag.
      this.putField(fieldNumber, new FieldValue((byte)5, 1, Double.valueOf(value), this.cachedFields.get(fieldNumber)));
   }

   protected final void setInt(int fieldNumber, int tag, int value) {
      this.putField(fieldNumber, new FieldValue((byte)2, tag, Integer.valueOf(value), this.cachedFields.get(fieldNumber)));
   }

   protected final void setLong(int fieldNumber, int tag, long value) {
      this.putField(fieldNumber, new FieldValue((byte)3, tag, Long.valueOf(value), this.cachedFields.get(fieldNumber)));
   }

   protected final void setField(int fieldNumber, int tag, Object value) {
      this.setObject(fieldNumber, tag, value);
   }

   protected final void setObject(int fieldNumber, int tag, Object value) {
      // a null value with a negative tag clears the field
      if(value == null && tag < 0) {
         // A null value with a tag of zero or more is not removed here; the else branch stores it
         // as type 0, which writeTo emits as the tag alone.
         this.values.remove(fieldNumber);
         if(this.listener != null) {
            // The removal is reported with a null key even when the field was not set.
            this.listener.onRemoved(this.getTypeId(), fieldNumber, (String)null);
         }

      } else {
         this.putField(fieldNumber, new FieldValue(wireTypeOf(value), tag, value, this.cachedFields.get(fieldNumber)));
      }
   }

   /**
    * Writes every stored field in ascending field-number order. When full is true, all fields use
    * their live tag and value; a partial write uses the cached tag and value for fields whose
    * CachedField is not cacheable.
    */
   public final void writeTo(OutputStream out, boolean full) throws IOException {
      this.prepareWrite();
      int index = 0;

      while(true) {
         if(index >= this.values.size()) {
            return;
         }

         FieldValue field = this.values.valueAt(index);
         boolean useCached;
         if(!full && !field.cached.cacheable) {
            useCached = true;
         } else {
            useCached = false;
         }

         Object cachedValue;
         if(useCached) {
            cachedValue = field.cached.cachedValue;
         } else {
            cachedValue = null;
         }

         // The tag comes from the FieldValue or the CachedField, not from the SparseArray key, and
         // a negative byte tag is left out entirely.
         byte tag;
         if(useCached) {
            tag = field.cached.fieldNumber;
         } else {
            tag = field.number;
         }

         if(tag >= 0) {
            writeVarint(out, (long)tag);
         }

         byte type;
         // A cached field with no cached value is written as type 0, so only its tag appears.
         if(useCached && cachedValue == null) {
            type = 0;
         } else {
            type = field.type;
         }

         Object value;
         if(useCached) {
            value = field.cached.cachedValue;
         } else {
            value = field.value;
         }

         this.writeField(out, full, type, value);
         ++index;
      }
   }

   /**
    * Builds a JSON object with one key per stored field, in field-number order, and converts each
    * value with toJsonValue; a field whose naming or put throws is skipped.
    */
   final JSONObject toJson() {
      JSONObject object = new JSONObject();
      int index = 0;

      while(true) {
         int key;
         if(index >= this.values.size()) {
            return object;
         }

         FieldValue field = this.values.valueAt(index);
         key = this.values.keyAt(index);

         try {
            // The format "%%{%s}" yields a literal percent sign, so a built name N becomes the key
            // %{N}.
            object.put(String.format(Locale.US, "%%{%s}", AvNames.buildName(this.getTypeId(), key)), toJsonValue(field.value));
         } catch (Exception ignored) {
            ;
         }

         ++index;
      }
   }
}
