/*
 * Builds the custom tip screen. CustomTipScreen reads the view model's sources into state objects
 * and passes their values to CustomTipContent inside AppTheme.Theme. CustomTipContent hands the
 * flags and toolbar to ScreenScaffold and captures the option list, button state, text value and
 * change callback in a CustomTipBody. TipOptionList draws one TipOptionButton per option.
 * TipAmountInput pairs a bordered text field with an action button, and TipSummary shows one
 * summary row. Each function takes a composer and changed bits, and when Y() returns a scope it
 * sets d so the same function runs again with the same arguments.
 */
package tips

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.fragment.app.e0_2
import c0.g1_2
import c0.i1_2
import com.ralvirex.taxibooker.lataxis.newcastle.R
import components.ActionButtons
import components.ScreenScaffolds
import components.SummaryRows
import k0.s0_2
import k0.t0_2
import n0.c2_2
import n0.d6_2
import n0.z_2
import q0.l0_2
import q0.n2_2
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import theme.Dimens
import tipoption.TipOptionModel
import tipsummary.TipSummaryItem
import tipviewmodel.CustomTipViewModel
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.ToolbarModel

/**
 * Draws one tip option as a bordered button inside a box padded above and below by Dimens.spacing.
 * Its background, border, text and check colours all follow model.isSelected. Bit 1 of defaults
 * marks modifier as absent and bit 2 marks model. changed holds the caller's bits, three per
 * argument: slot 0 (0xe) for modifier and slot 1 (0x70) for model.
 */
fun TipOptionButton(
    modifier: androidx.compose.ui.e_2?,
    model: TipOptionModel,
    composer: q0.j_2,
    changed: Int,
    defaults: Int
) {
    // dirty starts from the caller's bits and gains a value for each argument whose slot is zero,
    // so the skip test below has bits for both arguments.
    var dirty = changed
    val composerImpl = composer.r(-1850955085)
    val modifierDefault = defaults and 1
    var actualModifier = modifier
    // When modifier is defaulted, slot 0 is forced to 6 whatever was passed, because the companion
    // modifier is substituted later.
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (composerImpl.J(modifier)) 4 else 2) or changed
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or if (composerImpl.J(model)) 32 else 16
    }
    // Example: a defaulted modifier (6) plus model reported unchanged (16) gives dirty 22, and 22
    // and 0x5b is 18, so y() runs instead of the body when u() is also true. If J reports model
    // changed, slot 1 gets 32 instead, dirty is 38, and 38 and 0x5b is 2, so the button is drawn.
    if (dirty and 0x5b == 18 && composerImpl.u()) {
        composerImpl.y()
    } else {
        val companionModifier = androidx.compose.ui.e_2.a_2.b
        // The substitution happens only in this branch. On the skip path actualModifier stays as
        // passed, which may be null.
        if (modifierDefault != 0) {
            actualModifier = companionModifier
        }
        val verticalPadding = Dimens.spacing
        val boxModifier = androidx.compose.foundation.layout.e_2.r(
            androidx.compose.foundation.layout.e_2.g(
                androidx.compose.foundation.layout.d_2.h(actualModifier, 0.0f, verticalPadding, 0.0f, verticalPadding, 5)
            )
        )
        composerImpl.e(733328855)
        val boxPolicy = c0.f_2.c(d1.a_2.a_3.a, false, composerImpl)
        composerImpl.e(-1323940314)
        val boxKeyHash = composerImpl.P
        val boxLocalMap = composerImpl.Q()
        val nodeFactory = y1.e_2.a_2.b_5
        val boxContent = w1.r_2.c(boxModifier)
        if (composerImpl.a !is q0.d_2) {
            a1.d_2.C0()
            throw NullPointerException()
        }
        composerImpl.t()
        if (composerImpl.O) {
            composerImpl.K(nodeFactory)
        } else {
            composerImpl.B()
        }
        a10.p1_2.r0(composerImpl, boxPolicy, y1.e_2.a_2.f_4)
        a10.p1_2.r0(composerImpl, boxLocalMap, y1.e_2.a_2.e_4)
        val setKeyHash = y1.e_2.a_2.i
        if (composerImpl.O || composerImpl.f() != boxKeyHash) {
            androidx.appcompat.widget.p_2.k(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        boxContent.invoke(n2_2(composerImpl), composerImpl, 0)
        composerImpl.e(2058660585)
        // The button's modifier starts from the companion modifier, not from actualModifier, so
        // the caller's modifier shapes only the outer box.
        val buttonModifier = androidx.compose.foundation.layout.e_2.b(
            androidx.compose.foundation.layout.e_2.e(companionModifier),
            0.0f, Dimens.controlHeight, 1
        )
        val noElevation = 0f
        val elevation = z_2.b(noElevation, noElevation, noElevation, composerImpl, 24)
        // Selected options use the accent colour as background and border
        val containerColor: Long
        // Background and border are looked up separately, and both test model.isSelected. An
        // unselected option gets the surface background and the outline border.
        if (model.isSelected) {
            composerImpl.e(616670867)
            composerImpl.e(41216666)
            val colors = composerImpl.v(AppTheme.LocalColors) as AppColors
            composerImpl.U(false)
            containerColor = colors.accent()
        } else {
            composerImpl.e(616670903)
            composerImpl.e(41216666)
            val colors = composerImpl.v(AppTheme.LocalColors) as AppColors
            composerImpl.U(false)
            containerColor = colors.surface()
        }
        composerImpl.U(false)
        val buttonColors = z_2.a(containerColor, composerImpl, 0, 14)
        val shape = j0.g_2.b(Dimens.cornerRadius)
        val borderWidth = 1f
        val borderColor: Long
        if (model.isSelected) {
            composerImpl.e(616671118)
            composerImpl.e(41216666)
            val colors = composerImpl.v(AppTheme.LocalColors) as AppColors
            composerImpl.U(false)
            borderColor = colors.accent()
            composerImpl.U(false)
        } else {
            composerImpl.e(616671194)
            composerImpl.e(41216666)
            val colors = composerImpl.v(AppTheme.LocalColors) as AppColors
            composerImpl.U(false)
            borderColor = colors.outline()
            composerImpl.U(false)
        }
        val border = a10.u_2.h(borderWidth, borderColor)
        val enabled = model.isEnabled
        composerImpl.e(1157296644)
        // A new click lambda is built and passed to C only when J reports model changed or f()
        // returns the marker q0.j_2.a_2.a. Otherwise the value from f() is reused as onClick.
        val modelChanged = composerImpl.J(model)
        var onClick = composerImpl.f()
        if (modelChanged || onClick == q0.j_2.a_2.a) {
            // model.onClick is read when the click happens, so a null onClick makes the click do
            // nothing even while the button is enabled.
            val clickHandler: () -> Unit = {
                model.onClick?.invoke()
            }
            onClick = clickHandler
            composerImpl.C(onClick)
        }
        composerImpl.U(false)
        // Button content: option label, amount and check icon in a row
        val rowContentBlock: (i1_2, q0.j_2, Int) -> Unit = { _, rowComposer, rowChanged ->
            if (rowChanged and 0x51 == 16 && rowComposer.u()) {
                rowComposer.y()
            } else {
                val verticalAlignment = d1.a_2.a_3.j
                rowComposer.e(693286680)
                val rowModifier = androidx.compose.ui.e_2.a_2.b
                val rowPolicy = g1_2.a(c0.b_2.a, verticalAlignment, rowComposer)
                rowComposer.e(-1323940314)
                val rowKeyHash = rowComposer.E()
                val rowLocalMap = rowComposer.A()
                val rowNodeFactory = y1.e_2.a_2.b_5
                val rowContent = w1.r_2.c(rowModifier)
                if (rowComposer.x() !is q0.d_2) {
                    a1.d_2.C0()
                    throw NullPointerException()
                }
                rowComposer.t()
                if (rowComposer.m()) {
                    rowComposer.K(rowNodeFactory)
                } else {
                    rowComposer.B()
                }
                a10.p1_2.r0(rowComposer, rowPolicy, y1.e_2.a_2.f_4)
                a10.p1_2.r0(rowComposer, rowLocalMap, y1.e_2.a_2.e_4)
                val rowSetKeyHash = y1.e_2.a_2.i
                if (rowComposer.m() || rowComposer.f() != rowKeyHash) {
                    androidx.activity.f_2.n(rowKeyHash, rowComposer, rowKeyHash, rowSetKeyHash)
                }
                e0_2.g(0, rowContent, n2_2(rowComposer), rowComposer, 2058660585)
                val labelModifier = androidx.compose.foundation.layout.d_2.h(
                    rowModifier, Dimens.textStartPadding, 0.0f, Dimens.textEndPadding, 0.0f, 10
                )
                // A null label is shown as an empty string. The amount gets no such fallback and
                // is passed as it is.
                val label = model.label ?: ""
                a10.m0_2.w0(rowComposer)
                val styles = AppTypography.styles
                val labelStyle = styles.labelStyle
                // selected is read once so that all three colours come from the same value. When
                // selected, both texts and the icon use n() of k0's result. Otherwise the texts
                // use b() and the icon uses g().
                val selected = model.isSelected
                val labelColor: Long
                if (selected) {
                    rowComposer.e(-1929459983)
                    labelColor = a10.m0_2.k0(rowComposer).n()
                    rowComposer.H()
                } else {
                    rowComposer.e(-1929459892)
                    labelColor = a10.m0_2.k0(rowComposer).b()
                    rowComposer.H()
                }
                d6_2.b(
                    label, labelModifier, labelColor, 0L, null, null, null, 0L, null, r2.h_2(3), 0L, 0, false,
                    0, 0, null, labelStyle, rowComposer, 48, 0, 65016
                )
                if (!(1.0f > 0.0)) {
                    val message = androidx.activity.m_2.j("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // A weight of 1 with fill lets the amount text take the row width left over after
                // the padded label and the check icon.
                val element = LayoutWeightElement(1.0f, true)
                val amount = model.amount
                a10.m0_2.w0(rowComposer)
                val amountStyle = styles.amountStyle
                val amountColor: Long
                if (selected) {
                    rowComposer.e(-1929459413)
                    amountColor = a10.m0_2.k0(rowComposer).n()
                    rowComposer.H()
                } else {
                    rowComposer.e(-1929459322)
                    amountColor = a10.m0_2.k0(rowComposer).b()
                    rowComposer.H()
                }
                d6_2.b(
                    amount, element, amountColor, 0L, null, null, null, 0L, null, r2.h_2(5), 0L, 0, false,
                    0, 0, null, amountStyle, rowComposer, 0, 0, 65016
                )
                // The check icon is drawn for every option. Only its colour marks the selected
                // one.
                val checkPainter = d2.d_2.a(R.drawable.ic_check, rowComposer)
                val checkColor: Long
                if (selected) {
                    rowComposer.e(-1929459048)
                    checkColor = a10.m0_2.k0(rowComposer).n()
                    rowComposer.H()
                } else {
                    rowComposer.e(-1929458957)
                    checkColor = a10.m0_2.k0(rowComposer).g()
                    rowComposer.H()
                }
                c2_2.a(checkPainter, null, null, checkColor, rowComposer, 56, 4)
                androidx.appcompat.widget.d_2.o(rowComposer)
            }
            Unit
        }
        // enabled comes from model.isEnabled. onClick is the slot value, cast back to a function
        // type.
        n0.b0_2.a(
            onClick as () -> Unit, buttonModifier, enabled, null, elevation, shape, border, buttonColors, null,
            y0.b_2.b(composerImpl, -1733057539, rowContentBlock), composerImpl, 805306416, 264
        )
        androidx.fragment.app.a_2.r(composerImpl, false, true, false, false)
    }
    // Nothing is registered when Y() returns null. Otherwise d calls this function again with
    // changed or 1 passed through A0.
    val scope = composerImpl.Y()
    if (scope != null) {
        // finalModifier captures actualModifier after the branch. A re-run therefore gets the
        // companion modifier when it was substituted, or the original null on the skip path, which
        // defaults bit 1 resolves again.
        val finalModifier = actualModifier
        scope.d = { recomposeComposer: q0.j_2, _: Int ->
            TipOptionButton(finalModifier, model, recomposeComposer, a10.c_2.A0(changed or 1), defaults)
            Unit
        }
    }
}

/**
 * Connects CustomTipViewModel to CustomTipContent. Each u0 call pairs one view-model source with
 * an initial value, and the resulting objects are read only inside the content lambda.
 */
fun CustomTipScreen(viewModel: CustomTipViewModel, composer: q0.j_2, changed: Int) {
    val composerImpl = composer.r(1563818397)
    val enabledSource = viewModel.enabled
    val initial = java.lang.Boolean.FALSE
    // The initial values are false for enabled, loading and visible, a default ToolbarModel, an
    // empty ArrayList, and a ButtonState built from an empty string.
    val enabledState = fa.d_2.u0(enabledSource, initial, composerImpl)
    val loadingState = fa.d_2.u0(viewModel.loading, initial, composerImpl)
    val visibleState = fa.d_2.u0(viewModel.visible, initial, composerImpl)
    val toolbarState = fa.d_2.u0(viewModel.toolbar, ToolbarModel(), composerImpl)
    val optionsState = fa.d_2.u0(viewModel.tipOptions, ArrayList<TipOptionModel>(), composerImpl)
    val buttonState = fa.d_2.u0(viewModel.buttonState, ButtonState(""), composerImpl)
    // tipInput does not go through u0. Its value is read directly in the lambda.
    val tipInput = viewModel.tipInput
    // The lambda skips its body when contentChanged and 0xb equals 2 and u() is true. Otherwise it
    // reads every state's value again on each run.
    val content: (q0.j_2, Int) -> Unit = { contentComposer, contentChanged ->
        if (contentChanged and 0xb == 2 && contentComposer.u()) {
            contentComposer.y()
        } else {
            // A new TipChangedFunction wraps viewModel on every run, and 32768 is passed as the
            // changed bits.
            CustomTipContent(
                enabledState.value,
                loadingState.value,
                visibleState.value,
                toolbarState.value,
                optionsState.value,
                buttonState.value,
                tipInput.value,
                TipChangedFunction(viewModel),
                contentComposer,
                32768
            )
        }
        Unit
    }
    AppTheme.Theme(false, y0.b_2.b(composerImpl, -766783161, content), composerImpl, 48, 1)
    val scope = composerImpl.Y()
    if (scope != null) {
        scope.d = { recomposeComposer: q0.j_2, _: Int ->
            CustomTipScreen(viewModel, recomposeComposer, a10.c_2.A0(changed or 1))
            Unit
        }
    }
}

/**
 * Lays out a row: a box 100 wide holding the amount field, a Dimens.spacing element, then the
 * action button for input. Three slots are tracked: input (0xe), s (0x70) and onValueChange
 * (0x380).
 */
fun TipAmountInput(
    input: ButtonState,
    s: m2.b0_2,
    onValueChange: (m2.b0_2) -> Unit,
    composer: q0.j_2,
    changed: Int
) {
    val composerImpl = composer.r(877736501)
    var dirty: Int
    // J checks input and s, and l checks onValueChange. True gives 4, 32 or 256, and false gives
    // 2, 16 or 128.
    if (changed and 0xe == 0) {
        dirty = (if (composerImpl.J(input)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or if (composerImpl.J(s)) 32 else 16
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or if (composerImpl.l(onValueChange)) 256 else 128
    }
    // Example: all three unchanged gives 2 + 16 + 128 = 146, and 146 and 0x2db is 146, so with u()
    // true nothing is rebuilt. If input changed, dirty is 148, which masks to 144 and breaks the
    // match.
    if (dirty and 0x2db == 146 && composerImpl.u()) {
        composerImpl.y()
    } else {
        composerImpl.e(-492369756)
        // The focus requester is created only while the slot holds the empty marker. Later runs
        // and the effect below reuse that one instance.
        var focusRequesterSlot = composerImpl.f()
        val empty = q0.j_2.a_2.a
        if (focusRequesterSlot == empty) {
            focusRequesterSlot = h1.r_2()
            composerImpl.C(focusRequesterSlot)
        }
        composerImpl.U(false)
        val focusRequester = focusRequesterSlot as h1.r_2
        composerImpl.e(773894976)
        composerImpl.e(-492369756)
        // The holder built from l0_2.d is also stored only once. Its c is the coroutine scope
        // given to CustomTipFocusListener.
        var scopeSlot = composerImpl.f()
        if (scopeSlot == empty) {
            val context = l0_2.d(composerImpl)
            val scopeHolder = q0.b0_2(context)
            composerImpl.C(scopeHolder)
            scopeSlot = scopeHolder
        }
        composerImpl.U(false)
        val coroutineScope = (scopeSlot as q0.b0_2).c
        composerImpl.U(false)
        // The same bringIntoViewRequester object goes to the relocation modifier and to
        // CustomTipFocusListener.
        val bringIntoViewRequester = h0.e_2()
        val companionModifier = androidx.compose.ui.e_2.a_2.b
        val fillWidth = androidx.compose.foundation.layout.e_2.r(companionModifier)
        val verticalPadding = Dimens.sectionPadding
        val rowModifier = androidx.compose.foundation.layout.d_2.h(
            fillWidth, 0.0f, verticalPadding, 0.0f, verticalPadding, 5
        )
        val verticalAlignment = d1.a_2.a_3.j
        composerImpl.e(693286680)
        val rowPolicy = g1_2.a(c0.b_2.a, verticalAlignment, composerImpl)
        composerImpl.e(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocalMap = composerImpl.Q()
        val nodeFactory = y1.e_2.a_2.b_5
        val rowContent = w1.r_2.c(rowModifier)
        // applier is read once and tested before both the row and the inner box. If it is not a
        // q0.d_2, C0 runs and a NullPointerException is thrown.
        val applier = composerImpl.a
        if (applier !is q0.d_2) {
            a1.d_2.C0()
            throw NullPointerException()
        }
        composerImpl.t()
        if (composerImpl.O) {
            composerImpl.K(nodeFactory)
        } else {
            composerImpl.B()
        }
        val setPolicy = y1.e_2.a_2.f_4
        a10.p1_2.r0(composerImpl, rowPolicy, setPolicy)
        val setLocalMap = y1.e_2.a_2.e_4
        a10.p1_2.r0(composerImpl, rowLocalMap, setLocalMap)
        val setKeyHash = y1.e_2.a_2.i
        if (composerImpl.O || composerImpl.f() != rowKeyHash) {
            androidx.appcompat.widget.p_2.k(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        com.google.android.gms.internal.transportation_consumer.a_2.m(
            0, rowContent, n2_2(composerImpl), composerImpl, 2058660585
        )
        // Bordered box holding the amount text field
        val widthModifier = androidx.compose.foundation.layout.e_2.p(companionModifier, 100f)
        // The same Dimens.controlHeight value goes into the text box modifier and the button
        // modifier.
        val controlHeight = Dimens.controlHeight
        val boxModifier = a1.d_2.J(
            androidx.compose.foundation.layout.e_2.h(widthModifier, controlHeight), 1f,
            a10.m0_2.k0(composerImpl).g(), a10.m0_2.u0(composerImpl).a
        )
        composerImpl.e(733328855)
        val boxPolicy = c0.f_2.c(d1.a_2.a_3.a, false, composerImpl)
        composerImpl.e(-1323940314)
        val boxKeyHash = composerImpl.P
        val boxLocalMap = composerImpl.Q()
        val boxContent = w1.r_2.c(boxModifier)
        if (applier !is q0.d_2) {
            a1.d_2.C0()
            throw NullPointerException()
        }
        composerImpl.t()
        if (composerImpl.O) {
            composerImpl.K(nodeFactory)
        } else {
            composerImpl.B()
        }
        a10.p1_2.r0(composerImpl, boxPolicy, setPolicy)
        a10.p1_2.r0(composerImpl, boxLocalMap, setLocalMap)
        if (composerImpl.O || composerImpl.f() != boxKeyHash) {
            androidx.appcompat.widget.p_2.k(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        com.google.android.gms.internal.transportation_consumer.a_2.m(
            0, boxContent, n2_2(composerImpl), composerImpl, 2058660585
        )
        // The modifier is built from the inside out: box alignment first, then focusRequester,
        // then bringIntoViewRequester, then the listener that receives that scope and requester.
        val textFieldModifier = androidx.compose.ui.focus.b_2.a(
            androidx.compose.foundation.relocation.a_2.a(
                androidx.compose.ui.focus.a_2.a(
                    androidx.compose.foundation.layout.b_2.a.b(companionModifier, d1.a_2.a_3.e),
                    focusRequester
                ),
                bringIntoViewRequester
            ),
            CustomTipFocusListener(coroutineScope, bringIntoViewRequester)
        )
        a10.m0_2.w0(composerImpl)
        val textStyle = g2.y_2.b(
            AppTypography.styles.inputStyle, a10.m0_2.k0(composerImpl).b(), 0L, 3, 16744446
        )
        // The second argument depends on input.enabled, so the keyboard options change whenever
        // the button's enabled flag flips. The other two arguments are fixed.
        val keyboardOptions = t0_2.a(3, if (input.enabled) 7 else 0, 1)
        composerImpl.e(1157296644)
        val inputChanged = composerImpl.J(input)
        var doneSlot = composerImpl.f()
        // CustomTipDoneAction is rebuilt when J reports input changed or the slot is empty, so the
        // done action follows the current input.
        if (inputChanged || doneSlot == empty) {
            doneSlot = CustomTipDoneAction(input)
            composerImpl.C(doneSlot)
        }
        composerImpl.U(false)
        val onDone = doneSlot as (Any?) -> Unit
        val keyboardActions = s0_2(onDone)
        val cursorBrush = j1.z0_2(a10.m0_2.q0(composerImpl).h())
        composerImpl.e(1157296644)
        val callbackChanged = composerImpl.J(onValueChange)
        var valueChangeSlot = composerImpl.f()
        // onValueChange is wrapped in CustomTipAmountInputLambda, and the wrapper is rebuilt only
        // when J reports a different callback.
        if (callbackChanged || valueChangeSlot == empty) {
            valueChangeSlot = CustomTipAmountInputLambda(onValueChange)
            composerImpl.C(valueChangeSlot)
        }
        composerImpl.U(false)
        // dirty shr 3 and 0xe moves s's bits from slot 1 to slot 0, because s is this call's first
        // argument. For example, 16 becomes 2.
        k0.f_2.b(
            s, valueChangeSlot as (Any?) -> Unit, textFieldModifier, false, false, textStyle, keyboardOptions,
            keyboardActions, false, 0, 0, null, null, null, cursorBrush, null, composerImpl,
            dirty shr 3 and 0xe, 0, 48920
        )
        androidx.fragment.app.a_2.r(composerImpl, false, true, false, false)
        a10.s2_2.p(androidx.compose.foundation.layout.e_2.p(companionModifier, Dimens.spacing), composerImpl, 6)
        // After the weight check below, the button gets weight 1 with fill, so it takes the row
        // width left after the 100-wide box and the Dimens.spacing element.
        val buttonModifier = androidx.compose.foundation.layout.e_2.b(companionModifier, 0.0f, controlHeight, 1)
        if (!(1.0f > 0.0)) {
            val message = androidx.activity.m_2.j("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        val weightedModifier = buttonModifier.a(LayoutWeightElement(1.0f, true))
        // dirty shl 3 and 0x70 moves input's bits from slot 0 to slot 1, where ActionButton takes
        // input. For example, 4 becomes 32.
        ActionButtons.ActionButton(
            weightedModifier, input, 0L, 0L, 0L, null, null, false, composerImpl, dirty shl 3 and 0x70, 252
        )
        androidx.fragment.app.a_2.r(composerImpl, false, true, false, false)
        // Request focus on the amount field once shown
        val effectKey = java.lang.Boolean.TRUE
        // The key is the constant TRUE, and the coroutine depends only on focusRequester, which is
        // kept from the first run. So l0_2.c receives the same CustomTipFocusCoroutine each time.
        composerImpl.e(1157296644)
        val requesterChanged = composerImpl.J(focusRequester)
        var effectSlot = composerImpl.f()
        if (requesterChanged || effectSlot == empty) {
            effectSlot = CustomTipFocusCoroutine(focusRequester, null)
            composerImpl.C(effectSlot)
        }
        composerImpl.U(false)
        l0_2.c(effectKey, effectSlot as suspend gx.a0_2.() -> Unit, composerImpl)
    }
    val scope = composerImpl.Y()
    if (scope != null) {
        // The re-run object receives the four original arguments and the caller's changed, not
        // dirty.
        scope.d = TipAmountInputRecompose(input, s, onValueChange, changed)
    }
}

/**
 * Shows item in a column: a SummaryRow in the secondary colour, then an a1_2.a element in the
 * outline colour. Only item has a slot (0xe). The body is skipped when dirty and 0xb is 2 and u()
 * is true, which happens when item is reported unchanged.
 */
fun TipSummary(item: TipSummaryItem, composer: q0.j_2, changed: Int) {
    val composerImpl = composer.r(1485002096)
    val dirty: Int
    if (changed and 0xe == 0) {
        dirty = (if (composerImpl.J(item)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (dirty and 0xb == 2 && composerImpl.u()) {
        composerImpl.y()
    } else {
        composerImpl.e(-483455358)
        val columnModifier = androidx.compose.ui.e_2.a_2.b
        val columnPolicy = c0.m_2.a(c0.b_2.c, d1.a_2.a_3.l, composerImpl)
        composerImpl.e(-1323940314)
        val columnKeyHash = composerImpl.P
        val columnLocalMap = composerImpl.Q()
        val nodeFactory = y1.e_2.a_2.b_5
        val columnContent = w1.r_2.c(columnModifier)
        if (composerImpl.a !is q0.d_2) {
            a1.d_2.C0()
            throw NullPointerException()
        }
        composerImpl.t()
        if (composerImpl.O) {
            composerImpl.K(nodeFactory)
        } else {
            composerImpl.B()
        }
        a10.p1_2.r0(composerImpl, columnPolicy, y1.e_2.a_2.f_4)
        a10.p1_2.r0(composerImpl, columnLocalMap, y1.e_2.a_2.e_4)
        val setKeyHash = y1.e_2.a_2.i
        if (composerImpl.O || composerImpl.f() != columnKeyHash) {
            androidx.appcompat.widget.p_2.k(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        com.google.android.gms.internal.transportation_consumer.a_2.n(
            0, columnContent, n2_2(composerImpl), composerImpl, 2058660585, 41216666
        )
        val localColors = AppTheme.LocalColors
        val summaryColors = composerImpl.v(localColors) as AppColors
        composerImpl.U(false)
        // dirty and 0xe passes item's bits through without shifting, because item is SummaryRow's
        // first argument too.
        SummaryRows.SummaryRow(item, summaryColors.secondary(), 0, 0.0f, composerImpl, dirty and 0xe or 0x180, 8)
        composerImpl.e(41216666)
        val dividerColors = composerImpl.v(localColors) as AppColors
        composerImpl.U(false)
        n0.a1_2.a(null, dividerColors.outline(), 0.0f, 0.0f, composerImpl, 0, 13)
        androidx.fragment.app.a_2.r(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.Y()
    if (scope != null) {
        scope.d = TipSummaryRecompose(item, changed)
    }
}

/**
 * Stacks one TipOptionButton per option, in list order, in a column with 20 of top padding and
 * Dimens.sectionPadding below. It has no skip test of its own, and an empty list gives an empty
 * column.
 */
fun TipOptionList(list: List<TipOptionModel>, composer: q0.j_2, changed: Int) {
    val composerImpl = composer.r(582849935)
    val columnModifier = androidx.compose.foundation.layout.d_2.h(
        androidx.compose.ui.e_2.a_2.b, 0.0f, 20f, 0.0f, Dimens.sectionPadding, 5
    )
    val horizontalAlignment = d1.a_2.a_3.m
    composerImpl.e(-483455358)
    val columnPolicy = c0.m_2.a(c0.b_2.c, horizontalAlignment, composerImpl)
    composerImpl.e(-1323940314)
    val columnKeyHash = composerImpl.P
    val columnLocalMap = composerImpl.Q()
    val nodeFactory = y1.e_2.a_2.b_5
    val columnContent = w1.r_2.c(columnModifier)
    if (composerImpl.a !is q0.d_2) {
        a1.d_2.C0()
        throw NullPointerException()
    }
    composerImpl.t()
    if (composerImpl.O) {
        composerImpl.K(nodeFactory)
    } else {
        composerImpl.B()
    }
    a10.p1_2.r0(composerImpl, columnPolicy, y1.e_2.a_2.f_4)
    a10.p1_2.r0(composerImpl, columnLocalMap, y1.e_2.a_2.e_4)
    val setKeyHash = y1.e_2.a_2.i
    if (composerImpl.O || composerImpl.f() != columnKeyHash) {
        androidx.appcompat.widget.p_2.k(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
    }
    com.google.android.gms.internal.transportation_consumer.a_2.n(
        0, columnContent, n2_2(composerImpl), composerImpl, 2058660585, -916981762
    )
    for (option in list) {
        // Each button gets a null modifier with defaults 1, so it substitutes the companion
        // modifier. It also gets changed 0, so it asks J about each model itself.
        TipOptionButton(null, option, composerImpl, 0, 1)
    }
    androidx.fragment.app.a_2.r(composerImpl, false, false, true, false)
    composerImpl.U(false)
    val scope = composerImpl.Y()
    if (scope != null) {
        // The re-run keeps the same list instance and the same changed.
        scope.d = TipOptionListRecompose(list, changed)
    }
}

/**
 * Places the screen in ScreenScaffold. The three flags and toolbar go straight to the scaffold,
 * while list, input, s and onValueChange are captured in a CustomTipBody that becomes the
 * scaffold's body.
 */
fun CustomTipContent(
    isEnabled: Boolean,
    isLoading: Boolean,
    isVisible: Boolean,
    toolbar: ToolbarModel,
    list: List<TipOptionModel>,
    input: ButtonState,
    s: m2.b0_2,
    onValueChange: (m2.b0_2) -> Unit,
    composer: q0.j_2,
    changed: Int
) {
    val composerImpl = composer.r(144710828)
    // changed is passed to CustomTipBody without shifting, along with the four values it captures.
    val body = y0.b_2.b(composerImpl, -1919593253, CustomTipBody(list, input, s, onValueChange, changed))
    // Shifting left by 3 moves every slot up one place, because ScreenScaffold takes a null before
    // isEnabled. The masks keep slots 1 to 4, so isEnabled through toolbar land on the scaffold's
    // second to fifth arguments. For example, isEnabled's 4 becomes 32 inside 0x70.
    val shifted = changed shl 3
    ScreenScaffolds.ScreenScaffold(
        null, isEnabled, isLoading, isVisible, toolbar, null, 0.0f, body, composerImpl,
        (shifted and 0x70) or 0xc00000 or (shifted and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000),
        97
    )
    val scope = composerImpl.Y()
    if (scope != null) {
        scope.d = CustomTipContentRecompose(
            isEnabled, isLoading, isVisible, toolbar, list, input, s, onValueChange, changed
        )
    }
}
