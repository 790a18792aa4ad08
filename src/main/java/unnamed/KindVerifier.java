package unnamed;

/**
 * The verifier of ProtoMessage's kind field, as its message schema lists it.
 */
public final class KindVerifier {
    public static final KindVerifier INSTANCE = new KindVerifier();
}
