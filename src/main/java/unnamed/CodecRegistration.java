/*
 * A static initializer creates the shared instance and registers two encoder factories for Marker
 * in order, tagged 1 and then 2, both with the default policy; encode throws in either branch.
 */
package unnamed;

public final class CodecRegistration implements Encoder {
  public static final CodecRegistration INSTANCE;

  static {
    INSTANCE = new CodecRegistration();
    Class<Marker> markerClass = Marker.class;
    Policy policy = Policy.DEFAULT;
    int firstTag = 1;
    int secondTag = 2;
    Registry.register(Registry.entry(markerClass, new EncoderFactory(firstTag, policy)));
    Class<Marker> markerClass2 = Marker.class;
    Policy policy2 = Policy.DEFAULT;
    Registry.register(Registry.entry(markerClass2, new EncoderFactory(secondTag, policy2)));
  }

  @Override
  public void encode(Object source, Object context) {
    if (source == null) {
      EventContext eventContext = ((EventContext) context);
      throw null;
    } else {
      throw new ClassCastException();
    }
  }
}
