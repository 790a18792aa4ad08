/*
 * Parcelable value object holding an account id, name parts, a picture Uri, contact details and an
 * AddressData. equals and hashCode both cover all nine fields in the same order. writeToParcel
 * writes them as tagged fields inside one object that beginObject opens and finishObject closes.
 * CREATOR is the factory that the Android Parcelable contract looks up to read instances back.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class UserProfile extends SafeParcelableBase {
   public static final Parcelable.Creator<UserProfile> CREATOR = new SafeParcelCreator(8);
   public final String accountId;
   public final String displayName;
   public final String givenName;
   public final String familyName;
   public final Uri profilePictureUri;
   public final String email;
   public final String phoneNumber;
   public final String nickname;
   public final AddressData address;

   public UserProfile(
      String accountId, String displayName, String givenName, String familyName, Uri profilePictureUri, String email, String phoneNumber, String nickname, AddressData address
   ) {
      // Only accountId is checked; the other eight values are stored as given.
      ArgumentChecks.requireValid(accountId);
      this.accountId = accountId;
      this.displayName = displayName;
      this.givenName = givenName;
      this.familyName = familyName;
      this.profilePictureUri = profilePictureUri;
      this.email = email;
      this.phoneNumber = phoneNumber;
      this.nickname = nickname;
      this.address = address;
   }

   @Override
   public final boolean equals(Object other) {
      // instanceof is false for null, so equals(null) returns false. Keep this field list in step
      // with hashCode when adding a field.
      if (!(other instanceof UserProfile)) {
         return false;
      } else {
         UserProfile profile = (UserProfile)other;
         return ValueUtils.areEqual(this.accountId, profile.accountId) && ValueUtils.areEqual(this.displayName, profile.displayName) && ValueUtils.areEqual(this.givenName, profile.givenName) && ValueUtils.areEqual(this.familyName, profile.familyName) && ValueUtils.areEqual(this.profilePictureUri, profile.profilePictureUri) && ValueUtils.areEqual(this.email, profile.email) && ValueUtils.areEqual(this.phoneNumber, profile.phoneNumber) && ValueUtils.areEqual(this.nickname, profile.nickname) && ValueUtils.areEqual(this.address, profile.address);
      }
   }

   @Override
   public final int hashCode() {
      // Arrays.hashCode counts a null element as 0, so unset optional fields do not break hashing.
      return Arrays.hashCode(new Object[]{this.accountId, this.displayName, this.givenName, this.familyName, this.profilePictureUri, this.email, this.phoneNumber, this.nickname, this.address});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // beginObject returns a value that finishObject needs to close the object, so every field
      // write must come between the two calls.
      int header = ParcelWriter.beginObject(20293, parcel);
      // The tags 1 to 9 identify each field in the parcel, and changing one changes the written
      // layout.
      ParcelWriter.writeString(parcel, 1, this.accountId);
      ParcelWriter.writeString(parcel, 2, this.displayName);
      ParcelWriter.writeString(parcel, 3, this.givenName);
      ParcelWriter.writeString(parcel, 4, this.familyName);
      // flags are passed down to the nested Uri and AddressData writes.
      ParcelWriter.writeParcelable(parcel, 5, this.profilePictureUri, flags);
      ParcelWriter.writeString(parcel, 6, this.email);
      ParcelWriter.writeString(parcel, 7, this.phoneNumber);
      ParcelWriter.writeString(parcel, 8, this.nickname);
      ParcelWriter.writeParcelable(parcel, 9, this.address, flags);
      ParcelWriter.finishObject(header, parcel);
   }
}
