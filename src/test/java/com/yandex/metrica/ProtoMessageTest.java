package com.yandex.metrica;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.yandex.metrica.impl.ob.ProtoMessage;

import org.junit.Test;

/**
 * The metrica messages write the protocol-buffer wire format, and their computed sizes match
 * what they write.
 */
public class ProtoMessageTest {
    @Test
    public void keyValueWritesBothStringFields() {
        KeyValue kv = new KeyValue();
        kv.name = "a";
        kv.value = "bc";
        byte[] bytes = ProtoMessage.toByteArray(kv);
        // field 1, length-delimited: tag 0x0a; field 2: tag 0x12.
        assertArrayEquals(new byte[]{0x0a, 1, 'a', 0x12, 2, 'b', 'c'}, bytes);
    }

    @Test
    public void signedNumbersAreZigZagEncodedAndNestedMessagesSized() {
        LabelInfo label = new LabelInfo();
        label.label = "x";
        label.priority = -1;
        // sint32 -1 is written as 1; field 2, varint: tag 0x10.
        assertArrayEquals(new byte[]{0x0a, 1, 'x', 0x10, 1}, ProtoMessage.toByteArray(label));

        EventBatch batch = new EventBatch();
        batch.timestamp = 300;
        batch.error = new ErrorInfo();
        batch.error.reason = "r";
        batch.error.code = 2;
        byte[] bytes = ProtoMessage.toByteArray(batch);
        assertEquals(batch.getSerializedSize(), bytes.length);
        // timestamp 300 is the varint ac 02; the error follows as a 5-byte nested message.
        assertArrayEquals(new byte[]{0x08, (byte) 0xac, 0x02, 0x12, 5, 0x12, 1, 'r', 0x28, 4},
                java.util.Arrays.copyOf(bytes, 10));
    }
}
