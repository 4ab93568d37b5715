/*
 * Address field type keyed by an id string, with equality from the data class. Parcelling writes
 * only the id, and reading rebuilds an equal instance from it.
 */
package presentation

import android.os.Parcel
import android.os.Parcelable
import com.belronex.core.presentation.AddressFieldType

data class ViaAddressFieldType(val id: String) : AddressFieldType {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<ViaAddressFieldType> {
        override fun createFromParcel(parcel: Parcel): ViaAddressFieldType {
            // The !! throws if the parcel yields a null string in place of the id.
            return ViaAddressFieldType(parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<ViaAddressFieldType?> = arrayOfNulls(size)
    }
}
