/*
 * Checks that the Compose form field shows its title upper-cased, followed by its helper text, and
 * that an error message replaces the helper text and marks a node with the semantics Error
 * property. The field reads one mutable state, so changing it recomposes the same content in
 * place. Each check walks the semantics tree again after draining the main looper.
 */
package app.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.deliveryorder.model.CouponInputModel
import app.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FormInputTextFieldTest {
    @Test
    fun anErrorMessageMarksTheFieldInErrorAndTakesTheHelperTextsPlace() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = mutableStateOf(CouponInputModel(title = "Name", text = "J", helperText = "As on the card"))
        activity.setContent { AppTheme { FormInputTextField(enabled = true, inputModel = model.value) } }

        // Idles the main looper first, so that any recomposition from a state change has already
        // run. It then searches the view tree depth-first for the Compose root and flattens its
        // unmerged semantics tree, parent before children.
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idle()
            fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
            return all(find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        }
        // Order counts here: the expected lists follow tree order, with the title's node first.
        fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        fun inError() = nodes().any { it.config.getOrNull(SemanticsProperties.Error) != null }

        assertEquals(listOf("NAME", "As on the card"), texts())
        assertEquals(false, inError())

        model.value = model.value.copy(errorMessage = "Enter your full name")
        assertEquals(listOf("NAME", "Enter your full name"), texts())
        assertEquals(true, inError())
    }
}
