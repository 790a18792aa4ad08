package unnamed;

/**
 * How a font fetch ended: failReason -1 no provider, -3 the font could not be loaded.
 */
public final class FontFetchResult {
    public final int failReason;

    public FontFetchResult(int failReason) {
        this.failReason = failReason;
    }
}
