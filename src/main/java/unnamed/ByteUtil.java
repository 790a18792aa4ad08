/*
 * Static byte and charset helpers: a shared UTF-8 Charset, one shared empty byte array, a null
 * check that hands its message to ThrowUtils, and a long-to-int hash.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ByteUtil
{
    public static void checkNotNull(final String s, final Object o) {
        if (o != null) {
            return;
        }
        ThrowUtils.throwNullPointer(s);
    }
    
    static {
        Charset.forName("US-ASCII");
        UTF8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(ByteUtil.EMPTY_BYTES);
        final ByteArrayReader reader = new ByteArrayReader(ByteUtil.EMPTY_BYTES, 0, 0, false);
        try {
            reader.pushLimit(0);
        }
        catch (final MalformedDataException e) {
            // A static initializer cannot throw a checked exception, so a MalformedDataException
            // from pushLimit is rethrown unchecked.
            throw new IllegalArgumentException((Throwable)e);
        }
    }
    
    public static final Charset UTF8;

    public static final byte[] EMPTY_BYTES;

    /**
     * XORs the high 32 bits into the low 32; for example 0x100000001 folds to 1 ^ 1 = 0.
     */
    public static int hashLong(final long n) {
        return (int)(n ^ n >>> 32);
    }
}
