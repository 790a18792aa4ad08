/*
 * Checks, under plain JUnit, that encoder classes add field descriptors to a static registry when
 * first initialized while the config objects only build encoders. It also checks that a lite
 * message answers each numbered runtime request, and that bounded byte strings and the null and
 * array checks behave at their edges. The registry assertions depend on class initialization
 * order, since Registry.registered is static state shared across the JVM.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Encoders and protobuf-lite pieces (plain Java). */
public class EncodingTest {
    /**
     * Reads each registered descriptor as a map and takes the Marker stored under the Marker.class
     * key, so the tags keep registration order and keep duplicates.
     */
    private static List<Integer> registeredTags() {
        List<Integer> tags = new ArrayList<>();
        for (Map descriptor : Registry.registered) {
            tags.add(((Marker) descriptor.get(Marker.class)).tag());
        }
        return tags;
    }

    @Test
    public void encodersRegisterTheirFieldsAndConfigsOnlyBuildThem() {
        Object[] configs = {MarkerEncodingConfig.INSTANCE, ProtoEncodingConfig.INSTANCE, ProtoEncodingConfigV2.INSTANCE};
        // Touching the three config instances must register nothing; this holds only if no earlier
        // code in the same JVM initialized a registering class.
        assertEquals(List.of(), registeredTags());
        Object[] registering = {CodecRegistration.INSTANCE, EncoderRegistrar.INSTANCE, MarkerEncoder.INSTANCE};
        // Initializing the three registering objects appends seven tags, duplicates included, in
        // the order the classes initialize.
        assertEquals(List.of(1, 2, 1, 2, 3, 4, 1), registeredTags());
        EventContext context = new EventContext() {};
        for (Object encoder : new Object[]{configs[0], configs[1], configs[2], registering[0], registering[1], registering[2]}) {
            Encoder e = (Encoder) encoder;
            // All six encoders reject a null value with NullPointerException and cast both
            // arguments, so a wrong context or value type ends in ClassCastException.
            assertThrows(NullPointerException.class, () -> e.encode(null, context));
            assertThrows(ClassCastException.class, () -> e.encode(null, "not a context"));
            assertThrows(ClassCastException.class, () -> e.encode("value", context));
        }
    }

    @Test
    public void protoMessageAnswersTheRuntime() {
        ProtoMessage message = ProtoMessage.getDefaultInstance();
        assertSame(message, LiteMessage.getDefaultInstance(ProtoMessage.class));
        MessageSchemaInfo info = (MessageSchemaInfo) LiteMessage.getDefaultInstance(ProtoMessage.class).dynamicMethod(3, null);
        assertSame(message, info.defaultInstance);
        assertSame(KindVerifier.INSTANCE, info.objects[3]);
        // The byte from request 1 changes from 2 to 1 after request 2 is given the message, so
        // that state lives on the instance.
        assertEquals((byte) 2, message.dynamicMethod(1, null));
        message.dynamicMethod(2, message);
        assertEquals((byte) 1, message.dynamicMethod(1, null));
        assertNotSame(message, message.dynamicMethod(4, null));
        assertEquals(8, ((InstanceParser) message.dynamicMethod(5, null)).kind);
        assertSame(message, message.dynamicMethod(6, null));
        assertEquals(1, message.getKindNumber());
    }

    @Test
    public void byteStringsAndChecks() {
        byte[] bytes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        BoundedByteString string = new BoundedByteString(bytes, 2, 5);
        assertEquals(2, string.byteAt(0));
        assertEquals(6, string.byteAt(4));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> string.byteAt(5));
        assertEquals(5, string.size());
        assertEquals(2, string.getOffsetIntoBytes());
        byte[] target = new byte[4];
        // Copies three bytes starting at string index 1, which is backing index 3, into target
        // from index 1.
        string.copyToInternal(1, 1, 3, target);
        assertArrayEquals(new byte[]{0, 3, 4, 5}, target);
        // Offset 8 plus length 5 runs past the ten backing bytes, so construction fails.
        assertThrows(IndexOutOfBoundsException.class, () -> new BoundedByteString(bytes, 8, 5));

        // A value with only bit 32 set hashes to 1, so the high half of the long reaches the int
        // result.
        assertEquals(1, ByteUtil.hashLong(1L << 32));
        assertEquals("Null x", assertThrows(NullPointerException.class, () -> ByteUtil.checkNotNull("Null x", null)).getMessage());
        // Only the first count elements are checked, so the null at index 1 passes with a count of
        // 1.
        ArrayChecks.checkElementsNotNull(new Object[]{"a", null}, 1);
        assertEquals("at index 1", assertThrows(NullPointerException.class,
                () -> ArrayChecks.checkElementsNotNull(new Object[]{"a", null}, 2)).getMessage());
    }
}
