package presentation

import android.os.Parcel
import android.os.Parcelable
import com.belronex.core.presentation.AddressFieldType

/**
 * Each via field is told apart by its id, which data class equality compares.
 */
data class ViaFieldType(val id: String) : AddressFieldType {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<ViaFieldType> {
        override fun createFromParcel(parcel: Parcel): ViaFieldType {
            // Throws if the parcel holds a null string; writeToParcel always writes a non-null id.
            return ViaFieldType(parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<ViaFieldType?> = arrayOfNulls(size)
    }
}
