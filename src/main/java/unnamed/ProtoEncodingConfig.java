/*
 * encode never completes normally: a null value reaches throw null and any other value gets
 * ClassCastException. The static initializer passes three separate Marker entries, built with
 * EncoderFactory numbers 1, 2 and 3, to Registry.build and keeps no result.
 */
package unnamed;

@SuppressWarnings("all")
public final class ProtoEncodingConfig implements Encoder {
   public static final ProtoEncodingConfig INSTANCE = new ProtoEncodingConfig();

   @Override
   public void encode(Object value, Object ctx) {
      if (value == null) {
         EventContext context = (EventContext)ctx;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      Registry.build(Registry.entry(Marker.class, new EncoderFactory(1, Policy.DEFAULT)));
      Registry.build(Registry.entry(Marker.class, new EncoderFactory(2, Policy.DEFAULT)));
      Registry.build(Registry.entry(Marker.class, new EncoderFactory(3, Policy.DEFAULT)));
   }
}
