/*
 * Renders a map point's marker content with MarkerDispatch inside the app theme and compares the
 * texts it shows. Each check builds a fresh activity and ComposeView and lets the main looper run
 * the composition. It then walks the unmerged semantics tree depth-first, so the texts come out in
 * tree order.
 */
package app.map.marker

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.theme.AppTheme
import geo.GeoCoordinates
import markers.AddressRole
import markers.MapPoint
import markers.MapRoute
import markers.PlainMarkerModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MarkerContentTest {
    /** The texts a map point's marker content shows. */
    private fun texts(model: MapPoint): List<String> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = ComposeView(activity).apply { setContent { AppTheme { MarkerDispatch(model) } } }
        activity.setContentView(view)
        // Idling the main looper lets Compose compose and lay out before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        // The ComposeView's first child is the Compose root that owns the semantics tree.
        walk((view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return texts
    }

    @Test
    fun theCardShowsTheAddressUnderItsRoleOrThatNoneWasFoundAndAHiddenMarkerShowsNothing() {
        val pickup = MapRoute(GeoCoordinates(54.97, -1.61), AddressRole.PICKUP, address = "1 Grey Street")
        assertEquals(listOf("PICKUP", "1 Grey Street"), texts(pickup))
        // Only the role changes: a DROPOFF point is labelled DESTINATION.
        assertEquals(listOf("DESTINATION", "1 Grey Street"), texts(pickup.copy(type = AddressRole.DROPOFF)))
        assertEquals(
            listOf("Address not found", "Move the map to choose another pickup"),
            texts(pickup.copy(isAddressNotFound = true))
        )
        // A hidden marker puts no text in the tree at all.
        assertEquals(emptyList<String>(), texts(pickup.copy(isVisible = false)))
        // A stop shows its number.
        assertEquals(listOf("2"), texts(PlainMarkerModel(GeoCoordinates(54.9, -1.6), 2)))
    }
}
