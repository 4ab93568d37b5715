package support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The job tests' shared steps: letting the main looper run, and reading and clicking what a Compose screen shows. */

/** Runs the main looper until [value] gives something, for at most thirty seconds. */
fun <T : Any> until(value: () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        value()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("not reached")
}

fun settle() {
    for (i in 0 until 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** Lets the screen and its calls to the server run until [done], for at most ten seconds. */
fun settleUntil(done: () -> Boolean) {
    for (i in 0 until 50) {
        settle()
        if (done()) return
    }
}

/** What the screen shows once drawn (Compose places what changed when it draws). */
fun texts(root: View) = root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))).let { nodes(root) }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

/** Clicks the clickable node around the first one showing [text]. */
fun click(root: View, text: String) {
    clickable(root, text).config[SemanticsActions.OnClick].action!!.invoke()
    settle()
}

fun clickable(root: View, text: String): SemanticsNode {
    var node: SemanticsNode? = nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    return node!!
}

fun nodes(view: View): List<SemanticsNode> = when {
    view is RootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
    view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> emptyList()
}

private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
