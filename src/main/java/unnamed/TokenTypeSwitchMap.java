package unnamed;

public abstract class TokenTypeSwitchMap {
   /**
    * Indexed by enum ordinal to give switch case numbers 1 to 6. Constants not listed here stay 0
    * and take the default branch.
    */
   public static final int[] $SwitchMap$unnamed$JsonTokenType = new int[JsonTokenType.values().length];

   static {
      // Catching NoSuchFieldError lets this class load even when a constant is absent at runtime.
      // The slot for that constant stays 0.
      try {
         $SwitchMap$unnamed$JsonTokenType[JsonTokenType.BEGIN_ARRAY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$JsonTokenType[JsonTokenType.BEGIN_OBJECT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$JsonTokenType[JsonTokenType.STRING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$JsonTokenType[JsonTokenType.NUMBER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$JsonTokenType[JsonTokenType.BOOLEAN.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$JsonTokenType[JsonTokenType.NULL.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
   }
}
