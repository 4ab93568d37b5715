package app.favourites.actions

/** What confirming a favourite's deletion does (the delete confirmation dialog's positive action). */
typealias DeleteConfirmationFunction = () -> Unit
