package unnamed;

/**
 * A piece of 16-bit PCM for the encoder; the last piece of a recording has endOfStream set.
 */
public final class DecoderEntry {
    public final byte[] pcm;
    public final boolean endOfStream;

    public DecoderEntry(byte[] pcm, boolean endOfStream) {
        this.pcm = pcm;
        this.endOfStream = endOfStream;
    }
}
