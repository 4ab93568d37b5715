package app.ui

import androidx.appcompat.app.AlertDialog

/** A dialog with one message; its button's listener dismisses [dialog]. */
class MessageDialog(val dialog: AlertDialog?)
