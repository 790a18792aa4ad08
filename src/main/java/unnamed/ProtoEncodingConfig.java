package unnamed;

@SuppressWarnings("all")
public final class ProtoEncodingConfig implements Encoder {
   public static final ProtoEncodingConfig INSTANCE = new ProtoEncodingConfig();

   @Override
   public void encode(Object value, Object ctx) {
      // encode never returns normally. A null value throws NullPointerException, and any other
      // value throws ClassCastException.
      if (value == null) {
         EventContext context = (EventContext)ctx;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      // This runs once at class load. The build results are not kept.
      Registry.build(Registry.entry(ProtoField.class, new ProtoFieldValue(1, IntEncodingMode.DEFAULT)));
      Registry.build(Registry.entry(ProtoField.class, new ProtoFieldValue(2, IntEncodingMode.DEFAULT)));
      Registry.build(Registry.entry(ProtoField.class, new ProtoFieldValue(3, IntEncodingMode.DEFAULT)));
   }
}
