/*
 * Shows a dropdown menu. Change bits for each parameter are folded into `dirty`, and the work is
 * skipped when nothing changed. Otherwise defaults are filled in, and the menu part is built only
 * while the expanded holder reads true. That part wraps MenuKt.DropdownMenuContent and hands it to
 * g_2.a with a DropdownMenuPositionProvider, whose bounds callback writes the transform origin
 * back into a shared holder. A restart lambda re-invokes the function with the resolved arguments.
 */
package unnamed

import a1.d_2
import app.support.m0_2
import androidx.compose.ui.Modifier
import com.stripe.android.ui.core.elements.menu.DropdownMenuPositionProvider
import com.stripe.android.ui.core.elements.menu.MenuKt
import d0.j0_2
import j1.d1_2
import q0.e1_2
import q0.j_2
import s2.c_2
import s2.l_2
import v2.a0_2
import v2.g_2
import x.n0_2
import y0.b_2

object DropdownMenuHost {
    @JvmStatic
    fun showDropdownMenu(
        expanded: Boolean,
        scrollState: Int,
        onDismissRequest: () -> Unit,
        modifier: Modifier,
        offset: Long,
        popupProperties: a0_2,
        content: (j0_2) -> Unit,
        composer: j_2,
        changed: Int,
        changedDefaults: Int
    ) {
        // Bit flags recording, per parameter, whether it changed since the last composition.
        var dirty = changed
        val composerImpl = composer.r(-2084993782)
        // Each parameter owns a three-bit slot from bit 1 upward (0xe, 0x70, 0x380, 0x1c00,
        // 0xe000, 0x70000, 0x380000), filled only when the caller left it zero. A defaulted
        // parameter gets both low bits, for example 6 for expanded. Otherwise the slot gets the
        // higher or lower value from the check, for example 4 or 2.
        if ((changedDefaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.c(expanded)) 4 else 2) or changed
        }
        if ((changedDefaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.i(scrollState)) 32 else 16)
        }
        if ((changedDefaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.J(onDismissRequest)) 256 else 128)
        }
        val modifierDefault = changedDefaults and 8
        var modifierValue = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composerImpl.J(modifier)) 2048 else 1024)
        }
        val offsetDefault = changedDefaults and 0x10
        var offsetValue = offset
        if (offsetDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.j(offset)) 16384 else 8192)
        }
        var properties = popupProperties
        // Popup properties are checked whether or not they are defaulted; a default records 65536,
        // the slot's low value.
        if ((0x70000 and changed) == 0) {
            dirty = dirty or (if ((changedDefaults and 0x20) == 0) {
                if (composerImpl.J(popupProperties)) 131072 else 65536
            } else {
                65536
            })
        }
        if ((changedDefaults and 0x40) != 0) {
            dirty = dirty or 1572864
        } else if ((0x380000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.J(content)) 1048576 else 524288)
        }
        // Skip when no parameter changed and the composer allows skipping.
        if (((0x2db6db and dirty) xor 0x92492) == 0 && composerImpl.u()) {
            composerImpl.y()
        } else {
            composerImpl.q0()
            // With bit 0 of changed set and c0() false, the passed modifier, offset and properties
            // are kept and no defaults are applied.
            if ((changed and 1) != 0 && !composerImpl.c0()) {
                composerImpl.y()
                if ((changedDefaults and 0x20) != 0) {
                    // A zeroed properties slot makes the (dirty shr 9) and 0x380 bits forwarded to
                    // g_2.a zero for defaulted properties.
                    dirty = dirty and 0x70000.inv()
                }
            } else {
                // Defaults land in local copies, which the content and restart lambdas capture.
                if (modifierDefault != 0) {
                    modifierValue = Modifier
                }
                if (offsetDefault != 0) {
                    offsetValue = d_2.k(0f, 0f)
                }
                if ((changedDefaults and 0x20) != 0) {
                    properties = a0_2(true, false, 62)
                    dirty = dirty and 0x70000.inv()
                }
            }
            composerImpl.V()
            composerImpl.e(-3687241)
            var cached = composerImpl.f()
            val empty = j_2.a_2.a
            // A new n0_2 holding false is built only when f() returns the `empty` sentinel; any
            // other result is cast and used.
            if (cached === empty) {
                cached = n0_2<Boolean>(false)
                composerImpl.C(cached)
            }
            composerImpl.U(false)
            val expandedState = cached as n0_2<Boolean>
            expandedState.b.setValue(expanded)
            // Because expanded is written into b first, the menu part still runs after expanded
            // turns false if a reads true.
            if ((expandedState.a.getValue() as Boolean) || (expandedState.b.getValue() as Boolean)) {
                composerImpl.e(-3687241)
                var cachedTransformOrigin = composerImpl.f()
                if (cachedTransformOrigin === empty) {
                    cachedTransformOrigin = m0_2.d1(d1_2(d1_2.b))
                    composerImpl.C(cachedTransformOrigin)
                }
                composerImpl.U(false)
                val transformOriginState = cachedTransformOrigin as e1_2<d1_2>
                val density = composerImpl.v(z1.d1_2.e_4) as c_2
                composerImpl.e(-3686930)
                val transformOriginChanged = composerImpl.J(transformOriginState)
                var cachedCallback = composerImpl.f()
                // The bounds callback is rebuilt when J(transformOriginState) is true or f()
                // returns the sentinel.
                if (transformOriginChanged || cachedCallback === empty) {
                    cachedCallback = { parentBounds: l_2, menuBounds: l_2 ->
                        transformOriginState.setValue(d1_2(MenuKt.calculateTransformOrigin(parentBounds, menuBounds)))
                    }
                    composerImpl.C(cachedCallback)
                }
                composerImpl.U(false)
                val onMenuBoundsCalculated = cachedCallback as (l_2, l_2) -> Unit
                val contentModifier = modifierValue
                val contentDirty = dirty
                val popupContent = b_2.b(composerImpl, -819891507, { composer2: j_2, changed2: Int ->
                    if (((changed2 and 0xb) xor 2) == 0 && composer2.u()) {
                        composer2.y()
                    } else {
                        // The flags move scrollState's slot from 0x70 to 0x380 and content's from
                        // 0x380000 to 0xe000. The modifier slot stays at 0x1c00, and 0x30 is fixed
                        // for transformOriginState.
                        MenuKt.DropdownMenuContent(
                            expandedState,
                            transformOriginState,
                            scrollState,
                            contentModifier,
                            content,
                            composer2,
                            ((contentDirty shl 3) and 0x380) or 0x30 or (contentDirty and 0x1c00) or ((contentDirty shr 6) and 0xe000),
                            0
                        )
                    }
                })
                // The flags move onDismissRequest's slot from 0x380 to 0x70 and properties' from
                // 0x70000 to 0x380, with 0xc00 fixed.
                g_2.a(
                    DropdownMenuPositionProvider(offsetValue, density, onMenuBoundsCalculated, null),
                    onDismissRequest,
                    properties,
                    popupContent,
                    composerImpl,
                    ((dirty shr 3) and 0x70) or 0xc00 or ((dirty shr 9) and 0x380),
                    0
                )
            }
        }
        val scope = composerImpl.Y()
        if (scope != null) {
            val restartModifier = modifierValue
            val restartOffset = offsetValue
            val restartProperties = properties
            // The restart call passes the resolved modifier, offset and properties and sets bit 0,
            // so it never takes the skip path.
            scope.d = { composer2: j_2, _: Int ->
                showDropdownMenu(
                    expanded,
                    scrollState,
                    onDismissRequest,
                    restartModifier,
                    restartOffset,
                    restartProperties,
                    content,
                    composer2,
                    changed or 1,
                    changedDefaults
                )
            }
        }
    }
}
