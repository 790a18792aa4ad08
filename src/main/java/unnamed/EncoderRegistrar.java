package unnamed;

public final class EncoderRegistrar implements ra1 {
    public static final EncoderRegistrar INSTANCE = new EncoderRegistrar();

    public EncoderRegistrar() {
    }

    static {
        // Runs once at class load, after INSTANCE has already been assigned. The three
        // registrations differ only in their tag numbers 1 to 3.
        hm2.i(hm2.g(oi2.class, new vh2(1, ki2.DEFAULT)));
        hm2.i(hm2.g(oi2.class, new vh2(2, ki2.DEFAULT)));
        hm2.i(hm2.g(oi2.class, new vh2(3, ki2.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        if (obj == null) {
            // The cast still checks the context's type before failing.
            sa1 encoderContext = (sa1) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
