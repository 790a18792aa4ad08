/*
 * Carries one formatted address string through a Parcel and compares addresses by that string
 * alone. writeToParcel and CREATOR move the single string in the same order, so a field added to
 * one must be added to the other.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A postal address kept as one formatted string.
 */
public final class AddressData implements Parcelable {
    public static final Parcelable.Creator<AddressData> CREATOR = new Parcelable.Creator<AddressData>() {
        @Override
        public AddressData createFromParcel(Parcel in) {
            return new AddressData(in.readString());
        }

        @Override
        public AddressData[] newArray(int size) {
            return new AddressData[size];
        }
    };

    public final String formatted;

    public AddressData(String formatted) {
        this.formatted = formatted;
    }

    @Override
    public boolean equals(Object other) {
        // Two addresses whose strings are both null count as equal, matching the 0 that hashCode
        // gives for null.
        return other instanceof AddressData a && Objects.equals(a.formatted, formatted);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(formatted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(formatted);
    }
}
