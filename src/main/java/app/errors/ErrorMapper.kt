package app.errors

import app.dialog2.DialogError
import app.dialog2.GenericDialogErrorEventMessageFromBE
import errors.AppError

/** Turns a failed call's error into the dialog that tells the passenger: its title and message. */
class ErrorMapper {
    fun map(error: AppError): DialogError = GenericDialogErrorEventMessageFromBE(error)
}
