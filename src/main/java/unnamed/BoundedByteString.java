package unnamed;

public final class BoundedByteString extends LiteralByteString {
    public final int offset;
    public final int length;

    public BoundedByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        // The range offset to offset+length is checked against the array size before the fields
        // are set.
        ByteString.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(final int index) {
        ByteString.checkIndex(index, this.length);
        // Reads are relative to offset. For example, with offset 4, index 0 reads bytes[4].
        return bytes[offset + index];
    }

    @Override
    public final byte internalByteAt(final int index) {
        // Unlike byteAt, this does no bounds check, so callers must keep index below length.
        return bytes[offset + index];
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final void copyToInternal(int sourceOffset, int targetOffset, int count, byte[] target) {
        // The source position is shifted by offset; the target position is used as given.
        System.arraycopy(bytes, offset + sourceOffset, target, targetOffset, count);
    }

    @Override
    public final int getOffsetIntoBytes() {
        return offset;
    }
}
