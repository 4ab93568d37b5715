package validation

import errors.AppError

/** Where the check of a booking before it is placed stands: failed (with why), still running, not begun, waiting, or passed. */
sealed class ValidationResult {
    data class Failed(val error: AppError?) : ValidationResult()
    object Loading : ValidationResult()
    object Idle : ValidationResult()
    object Pending : ValidationResult()
    object Validated : ValidationResult()
}
