package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes optional Parcelables as a presence flag (0 or 1) followed by the value.
 */
public final class ParcelHelper {
    public static final int INIT = 0;

    private ParcelHelper() {}

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
