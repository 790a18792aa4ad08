package unnamed;

/**
 * The dynamic range of camera frames, by bit depth: 8-bit is SDR, more is HDR.
 */
public final class RangeSpec {
    public final int bitDepth;

    public RangeSpec(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public boolean isHdr() {
        return bitDepth > 8;
    }
}
