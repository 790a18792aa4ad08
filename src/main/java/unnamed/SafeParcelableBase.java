package unnamed;

import android.os.Parcelable;

/**
 * Base of the Parcelables written in the SafeParcel layout (see ParcelWriter).
 */
public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
