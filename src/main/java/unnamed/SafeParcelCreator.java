/*
 * Rebuilds one of four types from the SafeParcel layout, with kind choosing both the field types
 * in read and the constructor at the end. createFromParcel checks the object header, reads each
 * field header, stores the value by id, then seeks to the field's declared end. Fields with ids of
 * 10 or more are skipped. newArray returns an array of the same kind's type.
 */
package unnamed;

import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the SafeParcel layout ParcelWriter writes back into the class picked by kind: 1
 * SafeParcelableSettings, 8 UserProfile, 17 ParcelableState, 20 ResponseEnvelope. Fields with an
 * unknown id are skipped; missing ones read as 0 or null.
 */
public final class SafeParcelCreator implements Parcelable.Creator {
    public final int kind;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int header = parcel.readInt();
        // Only the low 16 bits are checked; the high half holds either the size or the 0xFFFF
        // marker.
        if ((header & 0xFFFF) != 20293) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int size = size(parcel, header);
        // The size counts the bytes after the length, as finish in ParcelWriter writes it, so end
        // is the object's last byte plus one.
        int end = parcel.dataPosition() + size;
        Object[] values = new Object[10];
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            int id = field & 0xFFFF;
            int fieldSize = size(parcel, field);
            int fieldStart = parcel.dataPosition();
            if (id < values.length) {
                values[id] = read(id, parcel);
            }
            // Seeking by the declared size keeps the loop aligned even when read consumed fewer
            // bytes, as ResponsePayload's creator reads none.
            parcel.setDataPosition(fieldStart + fieldSize);
        }
        // Lands exactly on the object's end, even if the last field's size went past it.
        parcel.setDataPosition(end);
        switch (kind) {
            case 1:
                return new SafeParcelableSettings(intOrZero(values[1]), intOrZero(values[2]), intOrZero(values[3]), intOrZero(values[4]), intOrZero(values[5]), intOrZero(values[6]), intOrZero(values[7]) != 0, (String) values[8]);
            case 8:
                return new UserProfile((String) values[1], (String) values[2], (String) values[3], (String) values[4], (Uri) values[5], (String) values[6], (String) values[7], (String) values[8], (AddressData) values[9]);
            case 17:
                return new ParcelableState(intOrZero(values[1]), intOrZero(values[2]), intOrZero(values[3]), intOrZero(values[4]), values[5] == null ? 0L : (Long) values[5]);
            default:
                return new ResponseEnvelope(intOrZero(values[1]), (ConnectionOutcome) values[2], (ResponsePayload) values[3]);
        }
    }

    // Reads one field value; the type follows from the kind and the field id.
    private Object read(int id, Parcel parcel) {
        switch (kind) {
            case 1:
                return id == 8 ? parcel.readString() : (Object) parcel.readInt();
            case 8:
                if (id == 5) {
                    return Uri.CREATOR.createFromParcel(parcel);
                }
                return id == 9 ? AddressData.CREATOR.createFromParcel(parcel) : parcel.readString();
            case 17:
                return id == 5 ? (Object) parcel.readLong() : (Object) parcel.readInt();
            default:
                if (id == 1) {
                    return parcel.readInt();
                }
                return id == 2 ? ConnectionOutcome.CREATOR.createFromParcel(parcel) : ResponsePayload.CREATOR.createFromParcel(parcel);
        }
    }

    private static int size(Parcel parcel, int header) {
        // Example: header 0x000C0003 gives id 3 and size 12 from its top half; header 0xFFFF0003
        // carries the marker, so the size is the next int.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    private static int intOrZero(Object value) {
        // A field that never appeared reads as 0, so kind 1's flag from field 7 is then false
        // through the != 0 test.
        return value == null ? 0 : (Integer) value;
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 1:
                return new SafeParcelableSettings[size];
            case 8:
                return new UserProfile[size];
            case 17:
                return new ParcelableState[size];
            default:
                return new ResponseEnvelope[size];
        }
    }
}
