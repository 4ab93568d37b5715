package mapper

import com.belronex.core.data.model.BelroNexApiErrorResponse
import errors.AppError

/** Turns the API's error body into the app's error, keeping the server's code and title. */
object ErrorMapper {
    fun map(error: BelroNexApiErrorResponse): AppError =
        AppError(message = error.message, code = error.code, title = error.title)
}
