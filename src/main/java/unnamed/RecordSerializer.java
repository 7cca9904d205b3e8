package unnamed;

import android.util.SparseArray;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Saves the stats session record on the device and reads it back (the current session under
 * "OspCurrent", an unsent report under "OspPending"). The upload itself uses the message's wire
 * form (ProtoMessage.writeTo); this local form also names each field's kind and each nested
 * message's class, so a record can be restored without a field table of every message type.
 */
final class RecordSerializer {
    private static final int VERSION = 1;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final byte NULL = 0;
    private static final byte BOOLEAN = 1;
    private static final byte INT = 2;
    private static final byte LONG = 3;
    private static final byte FLOAT = 4;
    private static final byte DOUBLE = 5;
    private static final byte STRING = 6;
    private static final byte BYTES = 7;
    private static final byte MESSAGE = 8;
    private static final byte LIST = 9;
    private static final byte MAP = 10;
    private static final byte ENUM = 11;
    private static final byte FIXED = 12;

    /** Makes the records that restored data is read into. */
    final StatsCollector collector;

    RecordSerializer(StatsCollector collector) {
        this.collector = collector;
    }

    static void writeStream(OutputStream out, RecordMessage2 record) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(VERSION);
        writeMessage(data, record);
        data.flush();
    }

    /**
     * Fills the given record from a stream written by writeStream; a stream of another version
     * or a damaged one throws IOException.
     */
    final void readVersioned(InputStream in, RecordMessage2 record) throws IOException {
        DataInputStream data = new DataInputStream(in);
        int version = data.readInt();
        if (version != VERSION) {
            throw new IOException("Unknown stats record version " + version);
        }
        readFields(data, record);
    }

    private static void writeMessage(DataOutputStream out, ProtoMessage message) throws IOException {
        SparseArray<FieldValue> values = message.fieldValues();
        out.writeInt(values.size());
        for (int i = 0; i < values.size(); i++) {
            FieldValue field = values.valueAt(i);
            out.writeInt(values.keyAt(i));
            out.writeByte(field.number);
            writeValue(out, field.value);
        }
    }

    private static void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) value);
        } else if (value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) value);
        } else if (value instanceof String) {
            out.writeByte(STRING);
            writeString(out, (String) value);
        } else if (value instanceof byte[]) {
            out.writeByte(BYTES);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof FixedBytes) {
            out.writeByte(FIXED);
            writeBytes(out, ((FixedBytes) value).data);
        } else if (value instanceof ProtoMessage) {
            out.writeByte(MESSAGE);
            out.writeUTF(value.getClass().getName());
            writeMessage(out, (ProtoMessage) value);
        } else if (value instanceof ProtoEnum) {
            out.writeByte(ENUM);
            out.writeUTF(value.getClass().getName());
            out.writeInt(((ProtoEnum) value).getNumber());
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            out.writeByte(LIST);
            out.writeInt(list.size());
            for (Object item : list) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            out.writeByte(MAP);
            out.writeInt(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeString(out, (String) entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            throw new IOException("Cannot store a " + value.getClass().getName());
        }
    }

    /** Strings as UTF-8 bytes with their length, so no length limit applies. */
    private static void writeString(DataOutputStream out, String text) throws IOException {
        writeBytes(out, text.getBytes(UTF_8));
    }

    private static String readString(DataInputStream in) throws IOException {
        return new String(readBytes(in), UTF_8);
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static void readFields(DataInputStream in, ProtoMessage message) throws IOException {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            int number = in.readInt();
            int tag = in.readByte();
            message.setObject(number, tag, readValue(in));
        }
    }

    private static Object readValue(DataInputStream in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case NULL:
                return null;
            case BOOLEAN:
                return in.readBoolean();
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case FLOAT:
                return in.readFloat();
            case DOUBLE:
                return in.readDouble();
            case STRING:
                return readString(in);
            case BYTES:
                return readBytes(in);
            case FIXED: {
                FixedBytes fixed = new FixedBytes();
                fixed.data = readBytes(in);
                return fixed;
            }
            case MESSAGE: {
                ProtoMessage message = newMessage(in.readUTF());
                readFields(in, message);
                return message;
            }
            case ENUM:
                return findEnum(in.readUTF(), in.readInt());
            case LIST: {
                int size = in.readInt();
                if (size < 0) {
                    throw new IOException("Negative length " + size);
                }
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case MAP: {
                int size = in.readInt();
                if (size < 0) {
                    throw new IOException("Negative length " + size);
                }
                Map<String, Object> map = new HashMap<>(size);
                for (int i = 0; i < size; i++) {
                    String key = readString(in);
                    map.put(key, readValue(in));
                }
                return map;
            }
            default:
                throw new IOException("Unknown value kind " + type);
        }
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Negative length " + length);
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return bytes;
    }

    private static ProtoMessage newMessage(String className) throws IOException {
        try {
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
            constructor.setAccessible(true);
            return (ProtoMessage) constructor.newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IOException("Cannot restore a " + className, e);
        }
    }

    /**
     * The value numbered so of an enum, or of a class that keeps its values in static fields of
     * its own type (as most of the message enums do).
     */
    private static Object findEnum(String className, int number) throws IOException {
        Class<?> type;
        try {
            type = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IOException("Cannot restore a " + className, e);
        }
        Object[] constants = type.getEnumConstants();
        if (constants != null) {
            for (Object constant : constants) {
                if (constant instanceof ProtoEnum && ((ProtoEnum) constant).getNumber() == number) {
                    return constant;
                }
            }
        } else {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    try {
                        field.setAccessible(true);
                        Object constant = field.get(null);
                        if (constant instanceof ProtoEnum && ((ProtoEnum) constant).getNumber() == number) {
                            return constant;
                        }
                    } catch (IllegalAccessException e) {
                        throw new IOException("Cannot restore a " + className, e);
                    }
                }
            }
        }
        throw new IOException("No " + className + " numbered " + number);
    }
}
