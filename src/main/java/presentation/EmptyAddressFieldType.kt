/*
 * Parcelable singleton address field type that writes a single int marker. Unparcelling consumes
 * that int and hands back the one shared object rather than a new instance.
 */
package presentation

import android.os.Parcel
import android.os.Parcelable
import com.belronex.core.presentation.AddressFieldType

object EmptyAddressFieldType : AddressFieldType {
    /** The singleton as its Java callers name it. */
    val instance get() = this

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = EmptyAddressFieldTypeCreator()

    class EmptyAddressFieldTypeCreator : Parcelable.Creator<EmptyAddressFieldType> {
        override fun createFromParcel(parcel: Parcel): EmptyAddressFieldType {
            parcel.readInt()
            return EmptyAddressFieldType
        }
        override fun newArray(size: Int): Array<EmptyAddressFieldType?> = arrayOfNulls(size)
    }
}
