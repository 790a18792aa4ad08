package unnamed;

/**
 * Accepts the stored numbers of ProtoMessage's kind field (0 to 4).
 */
public final class KindVerifier {
    public static final KindVerifier INSTANCE = new KindVerifier();

    public boolean isInRange(int number) {
        return number >= 0 && number <= 4;
    }
}
