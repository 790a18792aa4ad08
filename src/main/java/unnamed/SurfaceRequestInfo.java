package unnamed;

/**
 * A request for a surface to draw camera frames on, in dynamicRange.
 */
public final class SurfaceRequestInfo {
    public final RangeSpec dynamicRange;

    public SurfaceRequestInfo(RangeSpec dynamicRange) {
        this.dynamicRange = dynamicRange;
    }
}
