/*
 * Reads and writes nullable numbers, booleans, enums, strings and string maps on Data streams, and
 * stores values on a ProtoMessage through setObject. The reads are instance methods because they
 * branch on format. The writes are static and always use the marker-byte layout that the non-zero
 * format reads. Strings and enums carry a signed short where -1 means null.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DataCodec {
	protected static <T> T fetch(final ProtoMessage msg, final int field) {
		return msg.getField(field);
	}

	protected int format;

	/**
	 * A null msg makes this a no-op; otherwise setObject receives valueIfNull or valueIfNotNull as
	 * its second argument, chosen by whether o is null.
	 */
	protected static void setObjectOrDefault(final ProtoMessage msg,
			final int field, final int valueIfNotNull, final int valueIfNull,
			final Object o) {
		if (msg != null) {
			msg.setObject(field, o == null ? valueIfNull : valueIfNotNull,
					o);
		}
	}

	protected final Integer readNullableInteger(final DataInputStream is)
			throws IOException {
		// In format 0 there is no marker, so a stored 0 decodes as null and the value 0 cannot
		// round-trip; in other formats a marker byte of 0 means null, and any other marker is
		// followed by the int.
		if (this.format == 0) {
			final int val = is.readInt();
			return val == 0 ? null : Integer.valueOf(val);
		} else {
			return is.readByte() == 0 ? null : Integer.valueOf(is
					.readInt());
		}
	}

	protected static void writeNullableInteger(final DataOutputStream os,
			final Integer i) throws IOException {
		if (i == null) {
			os.writeByte(0);
		} else {
			// Example: 7 becomes the five bytes 01 00 00 00 07, and null becomes the single byte
			// 00.
			os.writeByte(1);
			os.writeInt(i);
		}
	}

	protected static void setIntegerOrDefault(final ProtoMessage msg,
			final int field, final int valueIfNotNull, final int valueIfNull,
			final Integer i) {
		if (msg != null) {
			msg.setObject(field, i == null ? valueIfNull : valueIfNotNull,
					i);
		}
	}

	protected final Long readNullableLong(final DataInputStream is)
			throws IOException {
		if (this.format == 0) {
			final long val = is.readLong();
			return val == 0 ? null : Long.valueOf(val);
		} else {
			return is.readByte() == 0 ? null : Long.valueOf(is
					.readLong());
		}
	}

	protected static void writeNullableLong(final DataOutputStream os,
			final Long l) throws IOException {
		if (l == null) {
			os.writeByte(0);
		} else {
			os.writeByte(1);
			os.writeLong(l);
		}
	}

	protected static void setLongOrDefault(final ProtoMessage msg,
			final int field, final int valueIfNotNull, final int valueIfNull,
			final Long l) {
		if (msg != null) {
			msg.setObject(field, l == null ? valueIfNull : valueIfNotNull, l);
		}
	}

	protected static void writeCount(final DataOutputStream os,
			final int arraySize) throws IOException {
		os.writeShort(arraySize);
	}

	protected final Boolean readNullableBoolean(final DataInputStream is)
			throws IOException {
		// Format 0 reads one boolean byte and can return only TRUE or null, never FALSE. Other
		// formats read the byte that writeBoolean emits: -1 means null, 0 means FALSE and any
		// other value means TRUE.
		if (this.format == 0) {
			return is.readBoolean() ? Boolean.TRUE : null;
		} else {
			final byte val = is.readByte();
			switch (val) {
				case -1:
					return null;
				case 0:
					return Boolean.FALSE;
				default:
					return Boolean.TRUE;
			}
		}
	}

	protected static void writeBoolean(final DataOutputStream os,
			final Boolean b) throws IOException {
		os.writeByte(b == null ? -1 : b ? 1 : 0);
	}

	protected static void setBooleanOrDefault(final ProtoMessage msg,
			final int field, final int valueIfNotNull, final int valueIfNull,
			final Boolean b) {
		if (msg != null) {
			msg.setObject(field, b == null ? valueIfNull : valueIfNotNull, b);
		}
	}

	protected final Double readNullableDouble(final DataInputStream is)
			throws IOException {
		if (this.format == 0) {
			// The comparison unboxes the value, so -0.0 also reads as null while NaN does not; the
			// float reader below behaves the same way.
			final Double val = is.readDouble();
			return val == 0 ? null : val;
		} else {
			return is.readByte() == 0 ? null : is.readDouble();
		}
	}

	protected static void writeNullableDouble(final DataOutputStream os,
			final Double d) throws IOException {
		if (d == null) {
			os.writeByte(0);
		} else {
			os.writeByte(1);
			os.writeDouble(d);
		}
	}

	protected final Float readNullableFloat(final DataInputStream is)
			throws IOException {
		if (this.format == 0) {
			final Float val = is.readFloat();
			return val == 0 ? null : val;
		} else {
			return is.readByte() == 0 ? null : is.readFloat();
		}
	}

	protected static void writeNullableFloat(final DataOutputStream os,
			final Float f) throws IOException {
		if (f == null) {
			os.writeByte(0);
		} else {
			os.writeByte(1);
			os.writeFloat(f);
		}
	}

	protected static void setDouble(final ProtoMessage msg, final int field,
			final Double value) {
		if (msg != null) {
			msg.setObject(field, value == null ? 0 : 1, value);
		}
	}

	/**
	 * Always uses field 0 with -1 as the second argument, whether or not value is null.
	 */
	protected static void setFloat(final ProtoMessage msg, final Float value) {
		if (msg != null) {
			msg.setObject(0, -1, value);
		}
	}

	protected static <T extends ProtoEnum> T readEnum(
			final DataInputStream is, final Class<T> enumType)
			throws IOException {
		final short type = is.readShort();
		// A code of -1 means null, matching writeEnum. Any other code is passed to a static
		// fromInt(int) that is looked up by reflection on enumType; if that method is missing,
		// inaccessible or throws, the error is rethrown as an IOException wrapping the cause.
		if (type == -1) {
			return null;
		}
		try {
			@SuppressWarnings("unchecked")
			final T val = (T) enumType.getMethod("fromInt",
					Integer.TYPE).invoke(null, (int) type);
			return val;
		} catch (final NoSuchMethodException e) {
			throw new IOException(e);
		} catch (final InvocationTargetException e) {
			throw new IOException(e);
		} catch (final IllegalAccessException e) {
			throw new IOException(e);
		}
	}

	protected static void skipStringMap(final DataInputStream is)
			throws IOException {
		int entries = is.readShort();
		// Reads and discards each key and value so the stream ends up past the map; a count of
		// zero or less reads nothing more.
		while (entries-- > 0) {
			readString(is);
			readString(is);
		}
	}

	protected static void readStringMap(final DataInputStream is,
			final ProtoMessage msg) throws IOException {
		int entries = is.readShort();
		while (entries-- > 0) {
			final String key = readString(is);
			final String value = readString(is);
			// Entries merge into any existing stringExtras. A null value removes its key instead
			// of being stored. The map is created, with capacity 1, only when a value is actually
			// stored, so null values alone leave a null stringExtras null.
			if (value != null) {
				if (msg.stringExtras == null) {
					msg.stringExtras = new HashMap<String, String>(1);
				}
				msg.stringExtras.put(key, value);
			} else if (msg.stringExtras != null) {
				msg.stringExtras.remove(key);
			}
		}
	}

	protected static String readString(final DataInputStream is)
			throws IOException {
		final short length = is.readShort();
		// -1 gives null and 0 gives an empty string; any other negative length makes the array
		// allocation throw NegativeArraySizeException. Bytes are decoded with the platform default
		// charset.
		if (length == -1) {
			return null;
		}
		final byte[] bytes = new byte[length];
		is.readFully(bytes);
		return new String(bytes);
	}

	protected static void writeEnum(final DataOutputStream os,
			final ProtoEnum pe) throws IOException {
		// Writes getNumber() as a short, or -1 for null, which are the codes readEnum expects.
		os.writeShort(pe == null ? -1 : pe.getNumber());
	}

	protected static void writeStringMap(final DataOutputStream os,
			final ProtoMessage msg) throws IOException {
		final Map<String, String> stringExtras = msg.stringExtras != null ? Collections.unmodifiableMap(msg.stringExtras) : null;
		// Null and empty maps both write a count of 0, which the readers treat as no entries.
		if (stringExtras == null || stringExtras.isEmpty()) {
			os.writeShort(0);
		} else {
			os.writeShort(stringExtras.size());
			for (final Map.Entry<String, String> entry : stringExtras.entrySet()) {
				// Pairs are written in the map's iteration order; a null value is written as
				// length -1, which readStringMap turns into removal of that key.
				writeString(os, entry.getKey());
				writeString(os, entry.getValue());
			}
		}
	}

	protected static void writeString(final DataOutputStream os,
			final String value) throws IOException {
		if (value != null) {
			// Most strings are ascii, so do a quick check to let us use a more efficient
			// method of converting to bytes.
			boolean ascii = true;
			// Example: "café" fails the check at 'é' (0xE9) and takes the getBytes path, whose
			// length prefix counts encoded bytes rather than chars.
			for (int i = 0, length = value.length(); i < length; i++) {
				if (value.charAt(i) > 0x7F) {
					ascii = false;
					break;
				}
			}
			if (ascii) {
				// No need to create a byte array. Java will pack down each 16-bit
				// character into an 8-bit byte.
				os.writeShort(value.length());
				// Every char here is at most 0x7F, so value.length() equals the number of bytes
				// writeBytes emits, and the prefix matches what readString reads.
				os.writeBytes(value);
			} else {
				// Fallback to byte array
				final byte[] bytes = value.getBytes();
				os.writeShort(bytes.length);
				os.write(bytes);
			}
		} else {
			os.writeShort(-1);
		}
	}
}
