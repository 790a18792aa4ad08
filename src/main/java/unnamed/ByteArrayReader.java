package unnamed;

/**
 * Reads protobuf input from a byte array range; pushLimit bounds how far the current message may
 * read.
 */
public final class ByteArrayReader {
    private final byte[] buffer;
    private final int start;
    private int limit;
    private int currentLimit = Integer.MAX_VALUE;
    private int pos;
    public final boolean immutable;

    public ByteArrayReader(byte[] buffer, int offset, int length, boolean immutable) {
        this.buffer = buffer;
        this.start = offset;
        this.pos = offset;
        this.limit = offset + length;
        this.immutable = immutable;
    }

    /** Limits reading to byteLimit more bytes; returns the previous limit. */
    public int pushLimit(int byteLimit) throws MalformedDataException {
        if (byteLimit < 0) {
            throw new MalformedDataException("Negative limit: " + byteLimit);
        }
        int newLimit = byteLimit + (pos - start);
        int oldLimit = currentLimit;
        if (newLimit > oldLimit) {
            throw new MalformedDataException("Limit " + byteLimit + " reaches past the enclosing limit");
        }
        currentLimit = newLimit;
        return oldLimit;
    }
}
