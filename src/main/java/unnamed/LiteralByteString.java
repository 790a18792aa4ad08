package unnamed;

/**
 * A byte string over a whole byte array: b reads with a bounds check, c without, e is the size,
 * f copies out and t is the start offset in the array.
 */
public class LiteralByteString extends ByteString {
    protected final byte[] o;

    public LiteralByteString(byte[] bytes) {
        this.o = bytes;
    }

    public byte b(int index) {
        return o[index];
    }

    public byte c(int index) {
        return o[index];
    }

    public int e() {
        return o.length;
    }

    public void f(int sourceOffset, int targetOffset, int count, byte[] target) {
        System.arraycopy(o, sourceOffset, target, targetOffset, count);
    }

    public int t() {
        return 0;
    }
}
