package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the SafeParcel layout: an object header (0xFFFF0000 | 20293, then its byte length), and
 * per field a header (size << 16 | id, or 0xFFFF0000 | id followed by the size when it does not fit
 * in 16 bits) followed by the value. Null strings and parcelables are left out.
 */
public final class ParcelWriter {
    private ParcelWriter() {}

    /** Starts an object; returns the position finishObject needs. */
    public static int beginObject(int id, Parcel parcel) {
        return begin(parcel, id);
    }

    public static void finishObject(int start, Parcel parcel) {
        finish(parcel, start);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = begin(parcel, id);
            parcel.writeString(value);
            finish(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = begin(parcel, id);
            value.writeToParcel(parcel, flags);
            finish(parcel, start);
        }
    }

    // A long header whose size is patched in by finish.
    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finish(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
