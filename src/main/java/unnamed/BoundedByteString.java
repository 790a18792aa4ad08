package unnamed;

public final class BoundedByteString extends LiteralByteString {
    public final int offset;
    public final int length;

    public BoundedByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        // The range offset to offset+length is checked against the array size before the fields
        // are set.
        ByteString.o(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte b(final int index) {
        ByteString.s(index, this.length);
        // Reads are relative to offset. For example, with offset 4, index 0 reads o[4].
        return o[offset + index];
    }

    @Override
    public final byte c(final int n) {
        // Unlike b, this does no bounds check, so callers must keep n below length.
        return o[offset + n];
    }

    @Override
    public final int e() {
        return length;
    }

    @Override
    public final void f(int sourceOffset, int targetOffset, int count, byte[] target) {
        // The source position is shifted by offset; the target position is used as given.
        System.arraycopy(o, offset + sourceOffset, target, targetOffset, count);
    }

    @Override
    public final int t() {
        return offset;
    }
}
