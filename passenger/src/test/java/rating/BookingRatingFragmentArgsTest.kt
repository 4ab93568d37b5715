/*
 * Checks BookingRatingFragmentArgs.fromBundle. A bookingId string is read back, an explicit null
 * is kept as null, and a bundle without the key throws IllegalArgumentException.
 */
package rating

import android.os.Bundle
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookingRatingFragmentArgsTest {
    @Test
    fun readsTheBookingIdAndRefusesABundleWithoutIt() {
        assertEquals("B-17", BookingRatingFragmentArgs.fromBundle(Bundle().apply { putString("bookingId", "B-17") }).bookingId)
        assertNull(BookingRatingFragmentArgs.fromBundle(Bundle().apply { putString("bookingId", null) }).bookingId)
        assertThrows(IllegalArgumentException::class.java) { BookingRatingFragmentArgs.fromBundle(Bundle()) }
        // Also checks that the app name resource resolves to Passenger under Robolectric.
        assertEquals("Passenger", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
