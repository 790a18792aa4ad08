/*
 * Parcelable value of four ints and one long. writeToParcel opens an object, writes each value
 * after a header giving its field number 1 to 5 and a size, 4 for each int and 8 for the long,
 * then closes the object with the start position it got when opening.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends SafeParcelableBase {
    /**
     * Instances are rebuilt by this shared SafeParcelCreator; this class holds no reading code
     * itself.
     */
    public static final Parcelable.Creator<ParcelableState> CREATOR = new SafeParcelCreator(17);
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final long fifth;

    public ParcelableState(int first, int second, int third, int fourth, long fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here must be passed to ParcelWriter.finishObject after the last field.
        int start = ParcelWriter.beginObject(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.first);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.second);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.third);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.fourth);
        // Field 5 is declared with size 8 because it is written with writeLong.
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.fifth);
        ParcelWriter.finishObject(start, parcel);
    }
}
