package unnamed;

/**
 * A byte string over a whole byte array: byteAt reads with a bounds check, internalByteAt without.
 */
public class LiteralByteString extends ByteString {
    protected final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte byteAt(int index) {
        return bytes[index];
    }

    public byte internalByteAt(int index) {
        return bytes[index];
    }

    public int size() {
        return bytes.length;
    }

    public void copyToInternal(int sourceOffset, int targetOffset, int count, byte[] target) {
        System.arraycopy(bytes, sourceOffset, target, targetOffset, count);
    }

    public int getOffsetIntoBytes() {
        return 0;
    }
}
