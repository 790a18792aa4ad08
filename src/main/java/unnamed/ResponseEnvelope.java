/*
 * Parcelable holder for an int code, a ConnectionOutcome and a ResponsePayload, written as one
 * headed object with numbered fields 1 to 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseEnvelope extends SafeParcelableBase {
    public static final Parcelable.Creator<ResponseEnvelope> CREATOR = new SafeParcelCreator(20);

    public final int code;

    public final ResponsePayload data;

    public final ConnectionOutcome result;

    public ResponseEnvelope(int code, ConnectionOutcome result, ResponsePayload data) {
        this.code = code;
        this.result = result;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header position is kept so finishObject can fill in the object's length once the
        // fields are written; the field numbers and their order must match the reading side.
        int headerPosition = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeParcelable(parcel, 2, this.result, i);
        ParcelWriter.writeParcelable(parcel, 3, this.data, i);
        ParcelWriter.finishObject(headerPosition, parcel);
    }
}
