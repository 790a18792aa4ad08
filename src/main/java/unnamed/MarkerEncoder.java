package unnamed;

/**
 * Encoder for {@link Marker}; registers the marker's encoding policy when the
 * class is loaded.
 */
public final class MarkerEncoder implements Encoder {
    public static final MarkerEncoder INSTANCE = new MarkerEncoder();

    static {
        // The policy is registered while the class initializes, so it is in effect once INSTANCE
        // is first used.
        Class<Marker> markerClass = Marker.class;
        Policy policy = Policy.DEFAULT;
        Registry.register(Registry.entry(markerClass, new EncoderFactory(1, policy)));
    }

    @Override
    public final void encode(Object event, Object context) {
        // encode never returns normally. "throw null" raises NullPointerException; any other event
        // raises ClassCastException.
        if (event == null) {
            EventContext ctx = (EventContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
