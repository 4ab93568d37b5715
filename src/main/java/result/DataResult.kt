package result

import errors.AppError

/**
 * Error uses Nothing so it fits any DataResult type; the error itself may be null.
 */
sealed class DataResult<out T> {
    data class Success<out T>(val data: T) : DataResult<T>()
    data class Error(val error: AppError? = null) : DataResult<Nothing>()
}

/** The data of a success; null for an error. */
fun <T> DataResult<T>.successData(): T? = (this as? DataResult.Success)?.data
