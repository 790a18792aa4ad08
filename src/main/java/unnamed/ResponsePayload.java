/*
 * A Parcelable with no state: writeToParcel writes nothing, and CREATOR returns a fresh instance
 * without reading the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account part of a sign-in response (it carries no fields here).
 */
public final class ResponsePayload implements Parcelable {
    public static final Parcelable.Creator<ResponsePayload> CREATOR = new Parcelable.Creator<ResponsePayload>() {
        @Override
        public ResponsePayload createFromParcel(Parcel in) {
            // Reads nothing; SafeParcelCreator, which uses this for a response's field 3, then
            // moves the position to the field's declared end itself.
            return new ResponsePayload();
        }

        @Override
        public ResponsePayload[] newArray(int size) {
            return new ResponsePayload[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
