/*
 * Maps each Gson JsonToken ordinal to a case number from 1 to 6, so a switch over tokens can
 * branch on ints; tokens not listed stay 0.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

public abstract class TokenTypeSwitchMap {
   /**
    * Sized from values().length, so every ordinal is a valid index.
    */
   public static final int[] $SwitchMap$com$google$gson$stream$JsonToken = new int[JsonToken.values().length];

   static {
      // Each assignment has its own try, so a constant missing from the runtime's JsonToken skips
      // only that entry.
      try {
         $SwitchMap$com$google$gson$stream$JsonToken[JsonToken.BEGIN_ARRAY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$gson$stream$JsonToken[JsonToken.BEGIN_OBJECT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$gson$stream$JsonToken[JsonToken.STRING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$gson$stream$JsonToken[JsonToken.NUMBER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$gson$stream$JsonToken[JsonToken.BOOLEAN.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$google$gson$stream$JsonToken[JsonToken.NULL.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
   }
}
