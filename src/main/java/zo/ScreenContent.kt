/*
 * Builds a payment-method picker screen with androidx Compose, making every composer call
 * explicitly instead of through composable function syntax. ScreenRoute reads six values from a
 * PaymentPickerState, wraps them in AppTheme and passes them to ScreenContent. ScreenContent lays
 * out one padded column: a header with an optional image and logo, heading and body text, a
 * divider and ItemDetails, then a selector row with an expandable payment method chooser and an
 * optional cell, and finally a PaymentMethodList. Each composable here decodes per-parameter flag
 * groups from changed and defaults. Each one also stores a lambda on the scope from composer.Y()
 * that calls the same function again with the same arguments. The runs of composer.U calls after
 * each nested block match the containers opened above them, so adding or removing a container
 * means changing both sides.
 */
package zo

import android.content.Context
import android.content.res.Configuration
import app.ui.components.CellModel
import app.ui.components.IconModel
import icons.iconResource
import methods.PaymentMethod
import selection.SelectionItem
import app.theme.AppColorScheme
import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.AppTypography
import app.theme.LocalAppColorScheme
import widgets.PaymentMethodList
import widgets.contentContainer

/**
 * Draws a divider in the AppColorScheme divider color when enabled is true, and draws nothing
 * visible when it is false. Bits 1–3 of changed and defaults carry enabled and bits 4–6 carry
 * modifier. A defaulted modifier is replaced by androidx.compose.ui.e_2.a_2.b before use.
 */
fun ScreenDivider(
    enabled: Boolean,
    modifier: androidx.compose.ui.e_2?,
    callerComposer: q0.j_2,
    changed: Int,
    defaults: Int
) {
    var currentModifier = modifier
    val composer = callerComposer.r(849794397)
    // Builds the flag group for enabled in bits 1–3. It is 6 when defaults bit 0 is set.
    // Otherwise, if the caller left that group at 0, it is 4 or 2 depending on
    // composer.c(enabled). If neither applies, the caller's bits pass through unchanged.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composer.c(enabled)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefaulted = defaults and 2
    if (modifierDefaulted != 0) {
        // A defaulted modifier forces 0x30 into bits 4–6. Otherwise a caller group of 0 gets 32 or
        // 16 from composer.J(currentModifier).
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.J(currentModifier)) 32 else 16)
    }
    // 0x5b selects bits 0, 1, 3, 4 and 6, and the result is 18 only when the groups read 2 and 16
    // with bit 0 clear. For example, flags 2 and 16 give 18, so with composer.u() true,
    // composer.y() replaces the body. Flags 4 and 16 give 20, and 20 and 0x5b is 16, so the
    // divider is drawn. A defaulted modifier gives 2 or 0x30, which is 50, and 50 and 0x5b is
    // again 18.
    if ((dirty and 0x5b) == 18 && composer.u()) {
        composer.y()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = androidx.compose.ui.e_2.a_2.b
        }
        // With enabled false the function still stores its recompose lambda below but emits no
        // divider.
        if (enabled) {
            composer.e(41216666)
            val colors = composer.v(LocalAppColorScheme) as AppColorScheme
            composer.U(false)
            // (dirty shr 3) and 0xe moves the modifier's flags from bits 4–6 down to bits 1–3, the
            // slot of the first argument of this call, which is currentModifier.
            n0.a1_2.a(currentModifier, colors.divider, 0.0f, 0.0f, composer, (dirty shr 3) and 0xe, 12)
        }
    }
    // The lambda captures currentModifier after defaulting, yet still sends the original defaults
    // mask. changed or 1 sets bit 0 before the value goes through a10.c_2.A0.
    val scope = composer.Y()
    if (scope != null) {
        val finalModifier = currentModifier
        // Recomposes this group with the same arguments.
        scope.d = { nextComposer: q0.j_2, _: Int ->
            ScreenDivider(enabled, finalModifier, nextComposer, a10.c_2.A0(changed or 1), defaults)
        }
    }
}

/**
 * Shows up to five lines from ScreenDetails (title, count, subtitle, note and footer) in a column
 * inside a row, each only when its field is non-null. With a null details nothing but the
 * recompose lambda is set up. All five lines use colors.secondaryText. Title and footer take
 * AppTypography.emphasis.body, and the other three take AppTypography.regular.body.
 */
fun ItemDetails(
    details: ScreenDetails?,
    modifier: androidx.compose.ui.e_2?,
    callerComposer: q0.j_2,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val composer = callerComposer.r(-277683201)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        // details goes through composer.J, giving 4 when that call returns true and 2 otherwise,
        // the same scheme ScreenDivider uses for its Boolean.
        dirty = (if (composer.J(details)) 4 else 2) or changed
    }
    val modifierDefaulted = defaults and 2
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.J(modifier)) 32 else 16)
    }
    // Same skip test as ScreenDivider: only flags 2 for details and 16 for modifier, with bit 0
    // clear, let composer.y() stand in for the body.
    if ((dirty and 0x5b) == 18 && composer.u()) {
        composer.y()
    } else {
        val empty = androidx.compose.ui.e_2.a_2.b
        if (modifierDefaulted != 0) {
            currentModifier = empty
        }
        if (details != null) {
            // e_2.g wraps currentModifier first and e_2.r wraps the result, so the caller's
            // modifier sits innermost in the chain.
            val rowModifier = androidx.compose.foundation.layout.e_2.r(
                androidx.compose.foundation.layout.e_2.g(currentModifier)
            )
            val detailsRowAlignment = d1.a_2.a_3.j
            composer.e(693286680)
            val rowPolicy = c0.g1_2.a(c0.b_2.a, detailsRowAlignment, composer)
            composer.e(-1323940314)
            val rowHash = composer.P
            val rowLocals = composer.Q()
            val nodeFactory = y1.e_2.a_2.b_5
            val rowContent = w1.r_2.c(rowModifier)
            val applier = composer.a
            // The applier type check runs before any node is created; a1.d_2.C0() is called
            // whenever composer.a is not a q0.d_2.
            if (applier !is q0.d_2<*>) {
                a1.d_2.C0()
            }
            composer.t()
            // When composer.O is true, K(nodeFactory) is called; otherwise B() is called. Either
            // way, the row's measure policy and locals are then applied through a10.p1_2.r0.
            if (composer.O) {
                composer.K(nodeFactory)
            } else {
                composer.B()
            }
            val setMeasurePolicy = y1.e_2.a_2.f_4
            a10.p1_2.r0(composer, rowPolicy, setMeasurePolicy)
            val setLocals = y1.e_2.a_2.e_4
            a10.p1_2.r0(composer, rowLocals, setLocals)
            val setHash = y1.e_2.a_2.i
            // The composite hash is written when composer.O is true or when composer.f() differs
            // from rowHash, so an unchanged hash on a later pass skips the write.
            if (composer.O || composer.f() != rowHash) {
                androidx.appcompat.widget.p_2.k(rowHash, composer, rowHash, setHash)
            }
            com.google.android.gms.internal.transportation_consumer.a_2.m(
                0, rowContent, q0.n2_2(composer), composer, 2058660585
            )
            // The inner column spaces its children by AppDimens.detailsSpacing and uses
            // d1.a_2.a_3.l, the same alignment ScreenContent gives its columns.
            val columnArrangement = c0.b_2.g(AppDimens.detailsSpacing)
            composer.e(-483455358)
            val columnPolicy = c0.m_2.a(columnArrangement, d1.a_2.a_3.l, composer)
            composer.e(-1323940314)
            val columnHash = composer.P
            val columnLocals = composer.Q()
            val columnContent = w1.r_2.c(empty)
            if (applier !is q0.d_2<*>) {
                a1.d_2.C0()
            }
            composer.t()
            if (composer.O) {
                composer.K(nodeFactory)
            } else {
                composer.B()
            }
            a10.p1_2.r0(composer, columnPolicy, setMeasurePolicy)
            a10.p1_2.r0(composer, columnLocals, setLocals)
            if (composer.O || composer.f() != columnHash) {
                androidx.appcompat.widget.p_2.k(columnHash, composer, columnHash, setHash)
            }
            com.google.android.gms.internal.transportation_consumer.a_2.n(
                0, columnContent, q0.n2_2(composer), composer, 2058660585, -763211292
            )
            // Each optional line is bracketed by a composer.e call with its own key and a
            // composer.U(false) after the if. The brackets run whether or not the field is null,
            // so they must stay outside the null checks.
            val title = details.title
            if (title != null) {
                composer.e(71937340)
                // AppTypography.regular is read and its value discarded between
                // composer.e(71937340) and composer.U(false); the style actually passed comes from
                // the next line.
                AppTypography.regular
                composer.U(false)
                val style = AppTypography.emphasis.body
                composer.e(41216666)
                val colors = composer.v(LocalAppColorScheme) as AppColorScheme
                composer.U(false)
                n0.d6_2.b(
                    title, null, colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    style, composer, 0, 3120, 55290
                )
            }
            composer.U(false)
            composer.e(-763210891)
            val count = details.count
            if (count != null) {
                // The count is converted with toInt() and shown as plain digits only when
                // positive. 3 renders as "3", while 0 or a negative value renders nothing,
                // although its group brackets still run.
                val countValue = count.toInt()
                if (countValue > 0) {
                    val countText = countValue.toString()
                    composer.e(71937340)
                    AppTypography.regular
                    composer.U(false)
                    val style = AppTypography.regular.body
                    composer.e(41216666)
                    val colors = composer.v(LocalAppColorScheme) as AppColorScheme
                    composer.U(false)
                    n0.d6_2.b(
                        countText, null, colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, style, composer, 0, 3120, 55290
                    )
                }
            }
            composer.U(false)
            composer.e(-763210383)
            val subtitle = details.subtitle
            if (subtitle != null) {
                composer.e(71937340)
                AppTypography.regular
                composer.U(false)
                val style = AppTypography.regular.body
                composer.e(41216666)
                val colors = composer.v(LocalAppColorScheme) as AppColorScheme
                composer.U(false)
                n0.d6_2.b(
                    subtitle, null, colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    style, composer, 0, 3120, 55290
                )
            }
            composer.U(false)
            composer.e(-763209987)
            val note = details.note
            if (note != null) {
                composer.e(71937340)
                AppTypography.regular
                composer.U(false)
                val style = AppTypography.regular.body
                composer.e(41216666)
                val colors = composer.v(LocalAppColorScheme) as AppColorScheme
                composer.U(false)
                n0.d6_2.b(
                    note, null, colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    style, composer, 0, 3120, 55290
                )
            }
            composer.U(false)
            composer.e(455034345)
            val footer = details.footer
            if (footer != null) {
                composer.e(71937340)
                AppTypography.regular
                composer.U(false)
                // The footer, like the title, uses the emphasis body style, so these two lines
                // stand out from count, subtitle and note.
                val style = AppTypography.emphasis.body
                composer.e(41216666)
                val colors = composer.v(LocalAppColorScheme) as AppColorScheme
                composer.U(false)
                n0.d6_2.b(
                    footer, null, colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    style, composer, 0, 3120, 55290
                )
            }
            // These closing calls belong with the row and column that only the details != null
            // branch opens, so they stay inside that branch.
            androidx.fragment.app.a_2.r(composer, false, false, true, false)
            androidx.fragment.app.a_2.r(composer, false, false, true, false)
            composer.U(false)
        }
    }
    // Same recompose lambda as ScreenDivider, with the defaulted modifier already resolved.
    val scope = composer.Y()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.d = { nextComposer: q0.j_2, _: Int ->
            ItemDetails(details, finalModifier, nextComposer, a10.c_2.A0(changed or 1), defaults)
        }
    }
}

/**
 * Connects a PaymentPickerState to ScreenContent. Six values are read from viewModel through
 * fa.d_2 before AppTheme is entered, and the content lambda reads their .value each time it runs.
 * A new ScreenActions(viewModel) is built on every content pass and passed as the selection
 * callback.
 */
fun ScreenRoute(
    viewModel: PaymentPickerState,
    onComponentUpdated: () -> Unit,
    callerComposer: q0.j_2,
    changed: Int
) {
    val composer = callerComposer.r(348540013)
    val title = fa.d_2.v0(viewModel.title, composer)
    val subtitle = fa.d_2.v0(viewModel.subtitle, composer)
    val details = fa.d_2.v0(viewModel.details, composer)
    val cell = fa.d_2.v0(viewModel.cell, composer)
    // paymentMethods is the only value read through u0 with an emptyList() argument, matching
    // ScreenContent's non-null List parameter; the other five are nullable there.
    val paymentMethods = fa.d_2.u0(viewModel.paymentMethods, emptyList<Any?>(), composer)
    val selectedPaymentMethod = fa.d_2.v0(viewModel.selectedPaymentMethod, composer)
    AppTheme(
        false,
        y0.b_2.b(composer, 2135223171) { contentComposer: q0.j_2, contentChanged: Int ->
            if ((contentChanged and 0xb) == 2 && contentComposer.u()) {
                contentComposer.y()
            } else {
                // ScreenRoute's onComponentUpdated flags sit in bits 4–6 of changed. Shifting left
                // by 18 moves them to bits 22–24, the group of ScreenContent's eighth parameter,
                // which is also onComponentUpdated. For example, changed 0x30 becomes 0xC00000.
                // The constant 0x48000 sets bits 15 and 18, a 4 in the groups of paymentMethods
                // and the selected method.
                ScreenContent(
                    title.value,
                    subtitle.value,
                    details.value,
                    cell.value,
                    paymentMethods.value,
                    selectedPaymentMethod.value,
                    ScreenActions(viewModel),
                    onComponentUpdated,
                    contentComposer,
                    ((changed shl 18) and 0x1c00000) or 0x48000,
                    0
                )
            }
        },
        composer,
        48,
        1
    )
    // ScreenRoute has no defaults mask, so its recompose lambda passes only changed or 1.
    val scope = composer.Y()
    if (scope != null) {
        scope.d = { nextComposer: q0.j_2, _: Int ->
            ScreenRoute(viewModel, onComponentUpdated, nextComposer, a10.c_2.A0(changed or 1))
        }
    }
}

/**
 * Reads state.value once and returns it, letting ScreenContent hand the remembered expanded flag
 * to w.x_2.c as a plain Boolean.
 */
fun isTrue(
    state: q0.e1_2<Boolean>
): Boolean {
    val value = state.value
    if (value) return true
    return false
}

/**
 * Draws optional text in the regular body style and the secondary text color, with e_2.g applied
 * to the modifier; a null text draws nothing. It forwards dirty and 0xe, the text's own flags, to
 * the text call. The last mask is 55288, with bit 1 clear where ItemDetails passes 55290, matching
 * the textModifier given here instead of null.
 */
fun BodyText(
    text: String?,
    modifier: androidx.compose.ui.e_2?,
    callerComposer: q0.j_2,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val composer = callerComposer.r(1607421349)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.J(text)) 4 else 2) or changed
    }
    val modifierDefaulted = defaults and 2
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.J(modifier)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && composer.u()) {
        composer.y()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = androidx.compose.ui.e_2.a_2.b
        }
        if (text != null) {
            val textModifier = androidx.compose.foundation.layout.e_2.g(currentModifier)
            composer.e(71937340)
            AppTypography.regular
            composer.U(false)
            val style = AppTypography.regular.body
            composer.e(41216666)
            val colors = composer.v(LocalAppColorScheme) as AppColorScheme
            composer.U(false)
            n0.d6_2.b(
                text, textModifier, colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                style, composer, dirty and 0xe, 3120, 55288
            )
        }
    }
    val scope = composer.Y()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.d = { nextComposer: q0.j_2, _: Int ->
            BodyText(text, finalModifier, nextComposer, a10.c_2.A0(changed or 1), defaults)
        }
    }
}

/**
 * Same flag handling and text call as BodyText, except the style is AppTypography.emphasis.title.
 * ScreenContent calls it with a null modifier and defaults 2, so the modifier there always
 * resolves to e_2.a_2.b.
 */
fun HeadingText(
    text: String?,
    modifier: androidx.compose.ui.e_2?,
    callerComposer: q0.j_2,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val composer = callerComposer.r(2058931005)
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.J(text)) 4 else 2) or changed
    }
    val modifierDefaulted = defaults and 2
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.J(modifier)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && composer.u()) {
        composer.y()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = androidx.compose.ui.e_2.a_2.b
        }
        if (text != null) {
            val textModifier = androidx.compose.foundation.layout.e_2.g(currentModifier)
            composer.e(71937340)
            AppTypography.regular
            composer.U(false)
            val style = AppTypography.emphasis.title
            composer.e(41216666)
            val colors = composer.v(LocalAppColorScheme) as AppColorScheme
            composer.U(false)
            n0.d6_2.b(
                text, textModifier, colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                style, composer, dirty and 0xe, 3120, 55288
            )
        }
    }
    val scope = composer.Y()
    if (scope != null) {
        val finalModifier = currentModifier
        scope.d = { nextComposer: q0.j_2, _: Int ->
            HeadingText(text, finalModifier, nextComposer, a10.c_2.A0(changed or 1), defaults)
        }
    }
}

/**
 * Emits three children into one box aligned by d1.a_2.a_3.e. The first is contentContainer with
 * content from CountBadgeContent(count). The second is y.q_2.a with a remembered
 * CountBadgeBackground draw block. The third is an n0.g4_2 indicator with
 * AppDimens.badgeStrokeWidth. With one parameter, only bits 1–3 of changed are decoded, and the
 * skip mask is 0xb rather than 0x5b.
 */
fun CountBadge(
    count: Int?,
    callerComposer: q0.j_2,
    changed: Int
) {
    val composer = callerComposer.r(2117910694)
    // A caller group of 0 becomes 4 or 2 from composer.J(count); otherwise changed is used as is.
    // A dirty of 2 and'ed with 0xb stays 2, so the body may be skipped.
    val dirty = if ((changed and 0xe) == 0) (if (composer.J(count)) 4 else 2) or changed else changed
    if ((dirty and 0xb) == 2 && composer.u()) {
        composer.y()
    } else {
        val boxAlignment = d1.a_2.a_3.e
        composer.e(733328855)
        val empty = androidx.compose.ui.e_2.a_2.b
        val boxPolicy = c0.f_2.c(boxAlignment, false, composer)
        composer.e(-1323940314)
        val boxHash = composer.P
        val boxLocals = composer.Q()
        val nodeFactory = y1.e_2.a_2.b_5
        val boxContent = w1.r_2.c(empty)
        if (composer.a !is q0.d_2<*>) {
            a1.d_2.C0()
        }
        composer.t()
        if (composer.O) {
            composer.K(nodeFactory)
        } else {
            composer.B()
        }
        a10.p1_2.r0(composer, boxPolicy, y1.e_2.a_2.f_4)
        a10.p1_2.r0(composer, boxLocals, y1.e_2.a_2.e_4)
        val setHash = y1.e_2.a_2.i
        if (composer.O || composer.f() != boxHash) {
            androidx.appcompat.widget.p_2.k(boxHash, composer, boxHash, setHash)
        }
        com.google.android.gms.internal.transportation_consumer.a_2.m(
            0, boxContent, q0.n2_2(composer), composer, 2058660585
        )
        val badgeSize = AppDimens.badgeSize
        contentContainer(null, badgeSize, y0.b_2.b(composer, 1046154157, CountBadgeContent(count)), composer, 432, 1)
        composer.e(41216666)
        val colors = composer.v(LocalAppColorScheme) as AppColorScheme
        composer.U(false)
        val backgroundColor = colors.badgeBackground
        composer.e(-442445211)
        val localColorScheme = n0.j0_2.a_5
        val materialColors = composer.v(localColorScheme) as n0.i0_2
        composer.U(false)
        // trackColor is derived from materialColors.h() and 0.3f through j1.v_2.b, so it is read
        // from the n0.i0_2 scheme while backgroundColor comes from AppColorScheme.
        val trackColor = j1.v_2.b(materialColors.h(), 0.3f)
        val canvasModifier = androidx.compose.foundation.layout.d_2.d(
            androidx.compose.foundation.layout.e_2.m(empty, badgeSize),
            AppDimens.badgeCirclePadding
        )
        val backgroundKey = j1.v_2(backgroundColor)
        val trackKey = j1.v_2(trackColor)
        composer.e(511388516)
        // Both colors are wrapped in j1.v_2 and compared through composer.J. Kotlin's Boolean or
        // does not short-circuit, so both comparisons run on every pass even when the first
        // already returns true.
        val invalid = composer.J(backgroundKey) or composer.J(trackKey)
        // The draw block is remembered until one of the colors changes.
        var drawBlock = composer.f()
        // The block is also built when the slot still holds q0.j_2.a_2.a, which covers a slot in
        // which composer.C has not yet stored a block.
        if (invalid || drawBlock == q0.j_2.a_2.a) {
            drawBlock = CountBadgeBackground(backgroundColor, trackColor)
            composer.C(drawBlock)
        }
        composer.U(false)
        @Suppress("UNCHECKED_CAST")
        y.q_2.a(canvasModifier, drawBlock as Function1<Any?, Unit>, composer, 6)
        // Background and indicator both start from a badgeSize box made by e_2.m, then go through
        // d_2.d with badgeCirclePadding and badgeProgressPadding respectively.
        val progressModifier = androidx.compose.foundation.layout.d_2.d(
            androidx.compose.foundation.layout.e_2.m(empty, badgeSize),
            AppDimens.badgeProgressPadding
        )
        composer.e(-442445211)
        val indicatorColors = composer.v(localColorScheme) as n0.i0_2
        composer.U(false)
        val indicatorColor = indicatorColors.e()
        n0.g4_2.a(AppDimens.badgeStrokeWidth, 0, 390, 24, indicatorColor, 0L, composer, progressModifier)
        androidx.fragment.app.a_2.r(composer, false, true, false, false)
    }
    val scope = composer.Y()
    if (scope != null) {
        scope.d = { nextComposer: q0.j_2, _: Int ->
            CountBadge(count, nextComposer, a10.c_2.A0(changed or 1))
        }
    }
}

/**
 * Lays out the whole picker screen in one padded column and calls onFinished after all children
 * have been emitted. The flags of the first three parameters reach HeadingText, BodyText and
 * ItemDetails by shifting changed. Defaults bit 7 (0x80) drops onComponentUpdated to null. The
 * selector's open state is a remembered flag that both the selector content and its click handler
 * receive.
 */
fun ScreenContent(
    title: String?,
    subtitle: String?,
    details: ScreenDetails?,
    cell: CellModel?,
    paymentMethods: List<*>,
    paymentMethod: PaymentMethod?,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onComponentUpdated: (() -> Unit)?,
    callerComposer: q0.j_2,
    changed: Int,
    defaults: Int
) {
    val composer = callerComposer.r(472796197)
    // With defaults and 0x80 set, any passed onComponentUpdated is ignored, and the recompose
    // lambda below passes onFinished rather than the original argument.
    val onFinished = if ((defaults and 0x80) != 0) null else onComponentUpdated
    // This Context is used only to build the selected method's label further down.
    val context = composer.v(z1.l0_2.b_5) as Context
    val empty = androidx.compose.ui.e_2.a_2.b
    val screenModifier = androidx.compose.foundation.layout.d_2.d(empty, AppDimens.screenPadding)
    composer.e(-483455358)
    val columnArrangement = c0.b_2.c
    val columnAlignment = d1.a_2.a_3.l
    val screenPolicy = c0.m_2.a(columnArrangement, columnAlignment, composer)
    composer.e(-1323940314)
    val screenHash = composer.P
    val screenLocals = composer.Q()
    val nodeFactory = y1.e_2.a_2.b_5
    val screenContent = w1.r_2.c(screenModifier)
    val applier = composer.a
    if (applier !is q0.d_2<*>) {
        a1.d_2.C0()
    }
    composer.t()
    if (composer.O) {
        composer.K(nodeFactory)
    } else {
        composer.B()
    }
    val setMeasurePolicy = y1.e_2.a_2.f_4
    a10.p1_2.r0(composer, screenPolicy, setMeasurePolicy)
    val setLocals = y1.e_2.a_2.e_4
    a10.p1_2.r0(composer, screenLocals, setLocals)
    val setHash = y1.e_2.a_2.i
    if (composer.O || composer.f() != screenHash) {
        androidx.appcompat.widget.p_2.k(screenHash, composer, screenHash, setHash)
    }
    com.google.android.gms.internal.transportation_consumer.a_2.m(
        0, screenContent, q0.n2_2(composer), composer, 2058660585
    )
    val headerModifier = androidx.compose.foundation.layout.e_2.f(empty, 1.0f)
    val rowAlignment = d1.a_2.a_3.i
    composer.e(693286680)
    val rowStart = c0.b_2.a
    val headerPolicy = c0.g1_2.a(rowStart, rowAlignment, composer)
    composer.e(-1323940314)
    val headerHash = composer.P
    val headerLocals = composer.Q()
    val headerContent = w1.r_2.c(headerModifier)
    if (applier !is q0.d_2<*>) {
        a1.d_2.C0()
    }
    composer.t()
    if (composer.O) {
        composer.K(nodeFactory)
    } else {
        composer.B()
    }
    a10.p1_2.r0(composer, headerPolicy, setMeasurePolicy)
    a10.p1_2.r0(composer, headerLocals, setLocals)
    if (composer.O || composer.f() != headerHash) {
        androidx.appcompat.widget.p_2.k(headerHash, composer, headerHash, setHash)
    }
    headerContent.invoke(q0.n2_2(composer), composer, 0)
    composer.e(2058660585)
    // The image column takes its fill from a10.m0_2.k0(composer).i() with shape j0.g_2.a(). It is
    // then padded by contentSpacing and spaces its children by that same value.
    val imageBackground = androidx.compose.foundation.c_2.b(empty, a10.m0_2.k0(composer).i(), j0.g_2.a())
    val spacing = AppDimens.contentSpacing
    val imageModifier = androidx.compose.foundation.layout.d_2.d(imageBackground, spacing)
    val imageArrangement = c0.b_2.g(spacing)
    composer.e(-483455358)
    val imagePolicy = c0.m_2.a(imageArrangement, columnAlignment, composer)
    composer.e(-1323940314)
    val imageHash = composer.E()
    val imageLocals = composer.Q()
    val imageContent = w1.r_2.c(imageModifier)
    if (applier !is q0.d_2<*>) {
        a1.d_2.C0()
    }
    composer.t()
    if (composer.O) {
        composer.K(nodeFactory)
    } else {
        composer.B()
    }
    a10.p1_2.r0(composer, imagePolicy, setMeasurePolicy)
    a10.p1_2.r0(composer, imageLocals, setLocals)
    if (composer.O || composer.f() != imageHash) {
        androidx.appcompat.widget.p_2.k(imageHash, composer, imageHash, setHash)
    }
    com.google.android.gms.internal.transportation_consumer.a_2.n(
        0, imageContent, q0.n2_2(composer), composer, 2058660585, 1344452345
    )
    // The remote image is drawn only with a non-null imageUrl, sized through e_2.m to
    // AppDimens.badgeSize. The logo call below runs even when details or logo is null, passing
    // ScreenContentSingletons.logoContent to w.b_2.a.
    if (details?.imageUrl != null) {
        f6.n_2.a(
            details.imageUrl, null,
            a10.s2_2.E(androidx.compose.foundation.layout.e_2.m(empty, AppDimens.badgeSize), j0.g_2.a),
            null, null, null, null, 0.0f, null, 0, composer, 48, 1016
        )
    }
    composer.U(false)
    w.b_2.a(details?.logo, null, null, null, "", null, ScreenContentSingletons.logoContent, composer, 1597440, 46)
    androidx.fragment.app.a_2.r(composer, false, true, false, false)
    composer.e(627849654)
    // The header spacing is added when imageUrl or logo is non-null, and skipped entirely for a
    // null details.
    if (details?.imageUrl != null || details?.logo != null) {
        a10.s2_2.p(androidx.compose.foundation.layout.e_2.p(empty, AppDimens.headerSpacing), composer, 6)
    }
    composer.U(false)
    composer.e(-483455358)
    val textPolicy = c0.m_2.a(columnArrangement, columnAlignment, composer)
    composer.e(-1323940314)
    val textHash = composer.E()
    val textLocals = composer.Q()
    val textContent = w1.r_2.c(empty)
    if (applier !is q0.d_2<*>) {
        a1.d_2.C0()
    }
    composer.t()
    if (composer.O) {
        composer.K(nodeFactory)
    } else {
        composer.B()
    }
    a10.p1_2.r0(composer, textPolicy, setMeasurePolicy)
    a10.p1_2.r0(composer, textLocals, setLocals)
    if (composer.O || composer.f() != textHash) {
        androidx.appcompat.widget.p_2.k(textHash, composer, textHash, setHash)
    }
    com.google.android.gms.internal.transportation_consumer.a_2.m(
        0, textContent, q0.n2_2(composer), composer, 2058660585
    )
    // title's flags already sit in bits 1–3 of changed. subtitle's are in bits 4–6 and details' in
    // bits 7–9, so those are shifted right by 3 and 6 and masked with 0xe. Every call passes
    // defaults 2, so its null modifier is replaced by e_2.a_2.b.
    HeadingText(title, null, composer, changed and 0xe, 2)
    a10.s2_2.p(androidx.compose.foundation.layout.e_2.h(empty, spacing), composer, 6)
    BodyText(subtitle, null, composer, (changed shr 3) and 0xe, 2)
    val sectionSpacing = AppDimens.sectionSpacing
    // 54 sets 6 in enabled's group and 0x30 in modifier's, and 54 and 0x5b is 18, so the divider's
    // own skip test can pass. The divider is padded by sectionSpacing through d_2.f.
    ScreenDivider(true, androidx.compose.foundation.layout.d_2.f(empty, 0.0f, sectionSpacing, 1), composer, 54, 0)
    ItemDetails(details, null, composer, (changed shr 6) and 0xe, 2)
    // These eight calls match the nesting opened from the header row onward. Adding or removing a
    // container above means changing this run and its true/false pattern.
    composer.U(false)
    composer.U(true)
    composer.U(false)
    composer.U(false)
    composer.U(false)
    composer.U(true)
    composer.U(false)
    composer.U(false)
    a10.s2_2.p(androidx.compose.foundation.layout.e_2.h(empty, sectionSpacing), composer, 6)
    val selectorRowModifier = androidx.compose.foundation.layout.e_2.r(
        androidx.compose.foundation.layout.e_2.f(empty, 1.0f)
    )
    val selectorArrangement = c0.b_2.g(spacing)
    composer.e(693286680)
    val selectorRowPolicy = c0.g1_2.a(selectorArrangement, rowAlignment, composer)
    composer.e(-1323940314)
    val selectorRowHash = composer.E()
    val selectorRowLocals = composer.Q()
    val selectorRowContent = w1.r_2.c(selectorRowModifier)
    if (applier !is q0.d_2<*>) {
        a1.d_2.C0()
    }
    composer.t()
    if (composer.O) {
        composer.K(nodeFactory)
    } else {
        composer.B()
    }
    a10.p1_2.r0(composer, selectorRowPolicy, setMeasurePolicy)
    a10.p1_2.r0(composer, selectorRowLocals, setLocals)
    if (composer.O || composer.f() != selectorRowHash) {
        androidx.appcompat.widget.p_2.k(selectorRowHash, composer, selectorRowHash, setHash)
    }
    com.google.android.gms.internal.transportation_consumer.a_2.m(
        0, selectorRowContent, q0.n2_2(composer), composer, 2058660585
    )
    val rowScope = c0.j1_2.a
    composer.e(-492369756)
    // Remembered flag telling whether the payment method selector is open.
    var expandedSlot = composer.f()
    // The flag is made once with a10.m0_2.d1(false) when the slot still holds q0.j_2.a_2.a, and is
    // reused on later passes. The selector therefore starts closed and keeps its state across
    // recompositions.
    if (expandedSlot == q0.j_2.a_2.a) {
        expandedSlot = a10.m0_2.d1(false)
        composer.C(expandedSlot)
    }
    composer.U(false)
    @Suppress("UNCHECKED_CAST")
    val expanded = expandedSlot as q0.e1_2<Boolean>
    // w.x_2.c gets the flag's current value through isTrue. PaymentSelectorContent gets the same
    // state object plus the selected method, onPaymentMethodSelected and changed.
    w.x_2.c(
        rowScope, isTrue(expanded), null, null, null, null,
        y0.b_2.b(composer, 1727506972, PaymentSelectorContent(paymentMethod, expanded, onPaymentMethodSelected, changed)),
        composer, 1572870, 30
    )
    // selectedItem is null when paymentMethod is null. Otherwise it wraps a CellModel whose label
    // comes from fa.d_2.T(paymentMethod, context, false) and whose icon comes from
    // iconResource(paymentMethod). The same item is drawn inside the selector box and passed to
    // PaymentSelectorClick.
    val selectedItem: SelectionItem?
    if (paymentMethod != null) {
        val iconRes = iconResource(paymentMethod)
        val icon = IconModel(iconRes, null, null, null, 14)
        val label = fa.d_2.T(paymentMethod, context, false)
        val selectedCell = CellModel(null, label, null, null, null, icon, null, null, null, null, 989)
        selectedItem = SelectionItem(selectedCell, false, null, 6)
    } else {
        selectedItem = null
    }
    val outlineColor = a10.m0_2.k0(composer).g()
    val cornerRadius = 12f
    // The fill and the 1f border both take a10.m0_2.k0(composer).g() with corner radius 12f; the
    // cell box below repeats this recipe with the same values.
    val selectorBackground = androidx.compose.foundation.c_2.b(empty, outlineColor, j0.g_2.b(cornerRadius))
    val borderWidth = 1f
    val selectorModifier = androidx.compose.foundation.f_2.c(
        a1.d_2.J(selectorBackground, borderWidth, a10.m0_2.k0(composer).g(), j0.g_2.b(cornerRadius)),
        false, null, PaymentSelectorClick(selectedItem, expanded), 7
    )
    val minHeight = 60f
    // The selector box passes through e_2.b with minHeight 60f and rowScope.a with 1.0f and true,
    // then gets horizontal padding of contentSpacing through d_2.f. The cell box reuses the same
    // minHeight.
    val selectorBoxModifier = androidx.compose.foundation.layout.d_2.f(
        rowScope.a(androidx.compose.foundation.layout.e_2.b(selectorModifier, 0.0f, minHeight, 1), 1.0f, true),
        spacing, 0.0f, 2
    )
    val boxAlignment = d1.a_2.a_3.e
    // c7.b_2.e takes both keys 733328855 and -1323940314, which CountBadge passes in two separate
    // composer.e calls.
    val selectorBoxPolicy = c7.b_2.e(composer, 733328855, boxAlignment, false, composer, -1323940314)
    val selectorBoxHash = composer.E()
    val selectorBoxLocals = composer.Q()
    val selectorBoxContent = w1.r_2.c(selectorBoxModifier)
    if (applier !is q0.d_2<*>) {
        a1.d_2.C0()
    }
    composer.t()
    if (composer.O) {
        composer.K(nodeFactory)
    } else {
        composer.B()
    }
    a10.p1_2.r0(composer, selectorBoxPolicy, setMeasurePolicy)
    a10.p1_2.r0(composer, selectorBoxLocals, setLocals)
    if (composer.O || composer.f() != selectorBoxHash) {
        androidx.appcompat.widget.p_2.k(selectorBoxHash, composer, selectorBoxHash, setHash)
    }
    com.google.android.gms.internal.transportation_consumer.a_2.m(
        0, selectorBoxContent, q0.n2_2(composer), composer, 2058660585
    )
    // The selected item is passed to w.b_2.a with ScreenContentSingletons.selectionContent even
    // when it is null.
    w.b_2.a(selectedItem, null, null, null, "", null, ScreenContentSingletons.selectionContent, composer, 1597448, 46)
    androidx.fragment.app.a_2.r(composer, false, true, false, false)
    a10.s2_2.p(androidx.compose.foundation.layout.e_2.p(empty, AppDimens.cellSpacing), composer, 6)
    composer.e(1235492362)
    // The cell box is built only for a non-null cell, but the composer.e(1235492362) bracket
    // before it and the closing call after it run either way.
    if (cell != null) {
        // screenWidthDp is an Int, and converting it to Float before the division keeps the
        // fraction. A 360 dp screen gives 120.0, and a 400 dp screen gives 133.33 rather than 133.
        val screenWidth = (composer.v(z1.l0_2.a_5) as Configuration).screenWidthDp.toFloat()
        // The cell takes a third of the screen width.
        val cellModifier = androidx.compose.foundation.layout.d_2.f(
            androidx.compose.foundation.f_2.c(
                androidx.compose.foundation.layout.e_2.a(
                    a1.d_2.J(
                        androidx.compose.foundation.c_2.b(empty, a10.m0_2.k0(composer).g(), j0.g_2.b(cornerRadius)),
                        borderWidth, a10.m0_2.k0(composer).g(), j0.g_2.b(cornerRadius)
                    ),
                    screenWidth / 3, minHeight
                ),
                false, null, CellClick(cell), 7
            ),
            spacing, 0.0f, 2
        )
        composer.e(733328855)
        val cellPolicy = c0.f_2.c(d1.a_2.a_3.a, false, composer)
        composer.e(-1323940314)
        val cellHash = composer.E()
        val cellLocals = composer.Q()
        val cellContent = w1.r_2.c(cellModifier)
        if (applier !is q0.d_2<*>) {
            a1.d_2.C0()
        }
        composer.t()
        if (composer.O) {
            composer.K(nodeFactory)
        } else {
            composer.B()
        }
        a10.p1_2.r0(composer, cellPolicy, setMeasurePolicy)
        a10.p1_2.r0(composer, cellLocals, setLocals)
        if (composer.O || composer.f() != cellHash) {
            androidx.appcompat.widget.p_2.k(cellHash, composer, cellHash, setHash)
        }
        com.google.android.gms.internal.transportation_consumer.a_2.m(
            0, cellContent, q0.n2_2(composer), composer, 2058660585
        )
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val text = cell.text
        val highlight = cell.highlight
        // The bold range runs from the first occurrence of highlight in the joined string to its
        // end. For example, text "Pay " and highlight "now" give "Pay now", with bold covering 4
        // to 7. If highlight also appears inside text, bold starts at that earlier occurrence.
        // With no highlight nothing is drawn bold.
        val joined = text + (highlight ?: "")
        // The highlighted part of the text is drawn bold.
        val highlightStart = if (highlight != null) joined.indexOf(highlight) else joined.length
        val boldWeight = l2.a0_2.C1
        // Mask 65531 has only bit 2 clear, marking the third argument, boldWeight, as the only
        // field given. This span is the one range a1.d_2.J0 wraps below.
        val spanStyle = g2.s_2(
            0L, 0L, boldWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531
        )
        val length = joined.length
        val ranges = a1.d_2.J0(g2.b_2.b_3(highlightStart, length, spanStyle))
        val textModifier = boxScope.b(empty, boxAlignment)
        val annotatedText = g2.b_2(joined, ranges, 4)
        a10.m0_2.w0(composer)
        AppTypography.regular
        val style = AppTypography.regular.body
        // The cell text uses the regular body style with color a10.m0_2.k0(composer).b() rather
        // than an AppColorScheme color, and it sits in the box at boxAlignment.
        n0.d6_2.c(
            annotatedText, textModifier, a10.m0_2.k0(composer).b(), 0L, null, null, null, 0L, null, r2.h_2(5), 0L, 2,
            false, 2, 0, null, null, style, composer, 0, 3120, 120312
        )
        androidx.fragment.app.a_2.r(composer, false, true, false, false)
    }
    androidx.fragment.app.a_2.r(composer, false, false, true, false)
    composer.U(false)
    val listRowModifier = androidx.compose.foundation.layout.e_2.f(empty, 1.0f)
    AppDimens.baseSpacing
    // The list row spans the full width and passes sectionSpacing as the second value to d_2.h.
    // Mask 13 sets bits 0, 2 and 3, marking the first, third and fourth values as not given.
    val listModifier = androidx.compose.foundation.layout.d_2.h(listRowModifier, 0.0f, sectionSpacing, 0.0f, 0.0f, 13)
    composer.e(693286680)
    val listPolicy = c0.g1_2.a(rowStart, rowAlignment, composer)
    composer.e(-1323940314)
    val listHash = composer.E()
    val listLocals = composer.Q()
    val listContent = w1.r_2.c(listModifier)
    if (applier !is q0.d_2<*>) {
        a1.d_2.C0()
    }
    composer.t()
    if (composer.O) {
        composer.K(nodeFactory)
    } else {
        composer.B()
    }
    a10.p1_2.r0(composer, listPolicy, setMeasurePolicy)
    a10.p1_2.r0(composer, listLocals, setLocals)
    if (composer.O || composer.f() != listHash) {
        androidx.appcompat.widget.p_2.k(listHash, composer, listHash, setHash)
    }
    com.google.android.gms.internal.transportation_consumer.a_2.m(
        0, listContent, q0.n2_2(composer), composer, 2058660585
    )
    // PaymentMethodList receives the whole paymentMethods list and true; nothing here filters it
    // by the selected method.
    PaymentMethodList(androidx.compose.foundation.layout.d_2.f(empty, 0f, 0.0f, 2), paymentMethods, true, composer, 454, 0)
    composer.U(false)
    composer.U(true)
    composer.U(false)
    composer.U(false)
    composer.U(false)
    composer.U(true)
    composer.U(false)
    composer.U(false)
    // onFinished runs on every pass of this function, after the list and all containers have been
    // emitted. It is skipped when null, including when defaults bit 7 nulled it.
    onFinished?.invoke()
    // The recompose lambda passes onFinished, so a defaults mask with bit 7 set keeps it null on
    // later passes too.
    val scope = composer.Y()
    if (scope != null) {
        scope.d = { nextComposer: q0.j_2, _: Int ->
            ScreenContent(
                title, subtitle, details, cell, paymentMethods, paymentMethod, onPaymentMethodSelected, onFinished,
                nextComposer, a10.c_2.A0(changed or 1), defaults
            )
        }
    }
}
