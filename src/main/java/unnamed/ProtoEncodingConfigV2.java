/*
 * encode never completes normally: a null value reaches throw null and any other value gets
 * ClassCastException. The static initializer passes Marker entries with EncoderFactory numbers 1
 * and 2 to Registry.build.
 */
package unnamed;

@SuppressWarnings("all")
public final class ProtoEncodingConfigV2 implements Encoder {
   public static final ProtoEncodingConfigV2 INSTANCE = new ProtoEncodingConfigV2();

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
   }
}
