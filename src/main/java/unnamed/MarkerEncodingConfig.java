/*
 * encode never completes normally: a null value reaches throw null (a NullPointerException) and
 * any other value gets ClassCastException. The static initializer passes two Marker entries, built
 * with EncoderFactory numbers 1 and 2, to Registry.build.
 */
package unnamed;

@SuppressWarnings("all")
public final class MarkerEncodingConfig implements Encoder {
   public static final MarkerEncodingConfig INSTANCE = new MarkerEncodingConfig();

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
