/*
 * Parcelable singleton address field type. It writes one int on parcelling, and its creator reads
 * that int back and returns the same object, so identity comparisons still hold after a round
 * trip.
 */
package presentation

import android.os.Parcel
import android.os.Parcelable
import com.belronex.core.presentation.AddressFieldType

object DefaultAddressFieldType : AddressFieldType {
    /** The singleton as its Java callers name it. */
    val instance get() = this

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = DefaultAddressFieldTypeCreator()

    class DefaultAddressFieldTypeCreator : Parcelable.Creator<DefaultAddressFieldType> {
        override fun createFromParcel(parcel: Parcel): DefaultAddressFieldType {
            // The value is discarded; reading it keeps the parcel position matched to what
            // writeToParcel wrote.
            parcel.readInt()
            return DefaultAddressFieldType
        }
        override fun newArray(size: Int): Array<DefaultAddressFieldType?> = arrayOfNulls(size)
    }
}
