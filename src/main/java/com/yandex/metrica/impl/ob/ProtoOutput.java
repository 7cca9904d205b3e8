package com.yandex.metrica.impl.ob;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Writes protocol-buffer fields into a byte array, and counts the bytes each field takes.
 */
public final class ProtoOutput {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Thrown when a message does not fit the buffer given to it. */
    public static final class OutOfSpaceException extends IOException {
        OutOfSpaceException(int position, int limit) {
            super("Out of space: position=" + position + ", limit=" + limit);
        }
    }

    private final byte[] buffer;
    private final int limit;
    private int position;

    public ProtoOutput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static ProtoOutput newInstance(byte[] buffer) {
        return new ProtoOutput(buffer, 0, buffer.length);
    }

    public int spaceLeft() {
        return limit - position;
    }

    public void checkNoSpaceLeft() {
        if (spaceLeft() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }

    // ---- writing ----

    public void writeDouble(int field, double value) throws IOException {
        writeTag(field, ProtoWireFormat.WIRETYPE_FIXED64);
        writeRawLittleEndian64(Double.doubleToLongBits(value));
    }

    public void writeInt32(int field, int value) throws IOException {
        writeTag(field, ProtoWireFormat.WIRETYPE_VARINT);
        writeInt32NoTag(value);
    }

    public void writeInt64(int field, long value) throws IOException {
        writeTag(field, ProtoWireFormat.WIRETYPE_VARINT);
        writeRawVarint64(value);
    }

    public void writeUInt32(int field, int value) throws IOException {
        writeTag(field, ProtoWireFormat.WIRETYPE_VARINT);
        writeRawVarint32(value);
    }

    public void writeUInt64(int field, long value) throws IOException {
        writeTag(field, ProtoWireFormat.WIRETYPE_VARINT);
        writeRawVarint64(value);
    }

    public void writeSInt32(int field, int value) throws IOException {
        writeTag(field, ProtoWireFormat.WIRETYPE_VARINT);
        writeRawVarint32(encodeZigZag32(value));
    }

    public void writeBool(int field, boolean value) throws IOException {
        writeTag(field, ProtoWireFormat.WIRETYPE_VARINT);
        writeRawByte(value ? 1 : 0);
    }

    public void writeString(int field, String value) throws IOException {
        writeTag(field, ProtoWireFormat.WIRETYPE_LENGTH_DELIMITED);
        byte[] bytes = value.getBytes(UTF_8);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeBytes(int field, byte[] value) throws IOException {
        writeTag(field, ProtoWireFormat.WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint32(value.length);
        writeRawBytes(value);
    }

    public void writeMessage(int field, ProtoMessage value) throws IOException {
        writeTag(field, ProtoWireFormat.WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint32(value.getCachedSize());
        value.writeTo(this);
    }

    private void writeTag(int field, int wireType) throws IOException {
        writeRawVarint32(ProtoWireFormat.makeTag(field, wireType));
    }

    private void writeInt32NoTag(int value) throws IOException {
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            // Negative values take ten bytes, as a sign-extended 64-bit varint.
            writeRawVarint64(value);
        }
    }

    private void writeRawByte(int value) throws IOException {
        if (position == limit) {
            throw new OutOfSpaceException(position, limit);
        }
        buffer[position++] = (byte) value;
    }

    private void writeRawBytes(byte[] value) throws IOException {
        if (limit - position < value.length) {
            throw new OutOfSpaceException(position, limit);
        }
        System.arraycopy(value, 0, buffer, position, value.length);
        position += value.length;
    }

    private void writeRawVarint32(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            writeRawByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    private void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    private void writeRawLittleEndian64(long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            writeRawByte((int) (value >> (8 * i)) & 0xFF);
        }
    }

    // ---- sizes ----

    public static int computeDoubleSize(int field, double value) {
        return computeTagSize(field) + 8;
    }

    public static int computeInt32Size(int field, int value) {
        return computeTagSize(field) + computeInt32SizeNoTag(value);
    }

    public static int computeInt64Size(int field, long value) {
        return computeTagSize(field) + computeRawVarint64Size(value);
    }

    public static int computeUInt32Size(int field, int value) {
        return computeTagSize(field) + computeRawVarint32Size(value);
    }

    public static int computeUInt64Size(int field, long value) {
        return computeTagSize(field) + computeRawVarint64Size(value);
    }

    public static int computeSInt32Size(int field, int value) {
        return computeTagSize(field) + computeRawVarint32Size(encodeZigZag32(value));
    }

    public static int computeDoubleSize(int field) {
        return computeTagSize(field) + 8;
    }

    public static int computeBoolSize(int field) {
        return computeTagSize(field) + 1;
    }

    public static int computeBoolSize(int field, boolean value) {
        return computeTagSize(field) + 1;
    }

    public static int computeStringSize(int field, String value) {
        return computeTagSize(field) + computeStringSizeNoTag(value);
    }

    public static int computeStringSizeNoTag(String value) {
        int length = value.getBytes(UTF_8).length;
        return computeRawVarint32Size(length) + length;
    }

    public static int computeBytesSize(int field, byte[] value) {
        return computeTagSize(field) + computeRawVarint32Size(value.length) + value.length;
    }

    public static int computeMessageSize(int field, ProtoMessage value) {
        int size = value.getSerializedSize();
        return computeTagSize(field) + computeRawVarint32Size(size) + size;
    }

    private static int computeTagSize(int field) {
        return computeRawVarint32Size(ProtoWireFormat.makeTag(field, 0));
    }

    private static int computeInt32SizeNoTag(int value) {
        return value >= 0 ? computeRawVarint32Size(value) : 10;
    }

    static int computeRawVarint32Size(int value) {
        if ((value & (0xffffffff << 7)) == 0) return 1;
        if ((value & (0xffffffff << 14)) == 0) return 2;
        if ((value & (0xffffffff << 21)) == 0) return 3;
        if ((value & (0xffffffff << 28)) == 0) return 4;
        return 5;
    }

    static int computeRawVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    private static int encodeZigZag32(int n) {
        return (n << 1) ^ (n >> 31);
    }
}
