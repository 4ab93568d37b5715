package app.extensions

import app.dialog2.DialogError
import errors.AppError

/** The dialog that [mapper] gives for [error]. */
fun mapDialogError(error: AppError, mapper: (AppError) -> DialogError): DialogError = mapper(error)
