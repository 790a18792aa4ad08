package unnamed;

/**
 * What a started scanner reports: preview width (a) and height (b), natural device orientation
 * (c), sensor orientation (d), whether the preview handles crop and rotation (e), torch state (f),
 * texture id (g), number of cameras (h) and camera direction (i).
 */
public final class ScannerStartParameters {
    public final double a;
    public final double b;
    public final int c;
    public final int d;
    public final boolean e;
    public final int f;
    public final long g;
    public final int h;
    public final int i;

    public ScannerStartParameters(double a, double b, int c, int d, boolean e, int f, long g, int h, int i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
