// Stand-in for Play services' Status: the outcome code of a Play services call, its message and connection result.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ApiResult;
import unnamed.ConnectionOutcome;

public final class Status implements ApiResult, Parcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString(), in.readTypedObject(ConnectionOutcome.CREATOR));
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public final int statusCode;
    public final String message;
    /** The connection result behind the status, or null. */
    public final ConnectionOutcome connectionResult;

    public Status(int statusCode, String message, ConnectionOutcome connectionResult) {
        this.statusCode = statusCode;
        this.message = message;
        this.connectionResult = connectionResult;
    }

    /** Whether the call succeeded (a code of 0 or less). */
    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeString(message);
        dest.writeTypedObject(connectionResult, flags);
    }
}
