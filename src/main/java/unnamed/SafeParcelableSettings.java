/*
 * Settings value object that writes itself to a Parcel as numbered fields, with a
 * SafeParcelCreator as its CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelableSettings extends SafeParcelableBase {
    public static final Parcelable.Creator<SafeParcelableSettings> CREATOR = new SafeParcelCreator(1);

    public final int version;
    public final boolean enabled;
    public final int option1;
    public final int option2;
    public final int option3;
    public final int option4;
    public final int option5;
    public final String label;

    public SafeParcelableSettings(int version, int option1, int option2, int option3, int option4, int option5, boolean enabled, String label) {
        this.version = version;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.enabled = enabled;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObject returns a start position that finishObject needs to close the object, so
        // every field write must sit between these two calls.
        int start = ParcelWriter.beginObject(20293, dest);
        // Each int field gets a header with its id and size 4 before its value, and ids 1 to 8
        // follow the constructor's argument order.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.version);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.option1);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.option2);
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(this.option3);
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(this.option4);
        ParcelWriter.writeHeader(dest, 6, 4);
        dest.writeInt(this.option5);
        ParcelWriter.writeHeader(dest, 7, 4);
        // The boolean is written as the int 1 or 0 under id 7.
        dest.writeInt(this.enabled ? 1 : 0);
        // label takes id 8 and goes through ParcelWriter.writeString, with no separate writeHeader
        // call.
        ParcelWriter.writeString(dest, 8, this.label);
        ParcelWriter.finishObject(start, dest);
    }
}
