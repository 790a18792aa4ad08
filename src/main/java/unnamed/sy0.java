package unnamed;

/**
 * A Play services API call and its builder: the features it needs (d), what it runs (c) and its
 * method key (b).
 */
public final class sy0 {
    public ApiFeature[] d;
    public j33 c;
    public int b;

    public static sy0 h() {
        return new sy0();
    }

    public sy0 g() {
        return this;
    }
}
