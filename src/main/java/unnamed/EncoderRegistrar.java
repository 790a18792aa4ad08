package unnamed;

public final class EncoderRegistrar implements Encoder {

    public static final EncoderRegistrar INSTANCE = new EncoderRegistrar();

    public EncoderRegistrar() {
    }

    static {
        // Runs once at class load, after INSTANCE has already been assigned. The four
        // registrations differ only in their tag numbers 1 to 4.
        Policy policy1 = Policy.DEFAULT;
        Registry.register(Registry.entry(Marker.class, new EncoderFactory(1, policy1)));
        Policy policy2 = Policy.DEFAULT;
        Registry.register(Registry.entry(Marker.class, new EncoderFactory(2, policy2)));
        Policy policy3 = Policy.DEFAULT;
        Registry.register(Registry.entry(Marker.class, new EncoderFactory(3, policy3)));
        Policy policy4 = Policy.DEFAULT;
        Registry.register(Registry.entry(Marker.class, new EncoderFactory(4, policy4)));
    }

    @Override
    public final void encode(Object object, Object encoderContext) {
        if (object == null) {
            // The cast still checks the context's type before failing.
            EventContext context = (EventContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();

    }
}
