package zalvera

import androidx.lifecycle.LiveData

/** What the Pair & Pay search screen reads and calls: the drivers' bookings its reference found, and its actions. */
interface BookingUpdateApi {
    val drivers: LiveData<List<DriverEntry>>
    val isDriverLoading: LiveData<Boolean>
    val searchKey: LiveData<String>
    fun onGoBack()
    fun onSearchChange(value: String)
    fun onPairingSelected(index: Int)
}
