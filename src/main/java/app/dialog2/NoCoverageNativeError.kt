/*
 * Dialog error for an area without native coverage.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The shown and dismiss callbacks are optional and default to null; title and description are
 * fixed resources.
 */
data class NoCoverageNativeError(
    override val onShownCallback: (() -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null
) : DialogError(
    titleRes = R.string.coverage_error_native_title,
    messageRes = R.string.coverage_error_native_description
)
