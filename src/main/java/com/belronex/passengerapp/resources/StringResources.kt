package com.belronex.passengerapp.resources

import androidx.lifecycle.AndroidViewModel

/** The text of a string resource, in the application's language. */
fun AndroidViewModel.getStringResource(id: Int): String = getApplication<android.app.Application>().getString(id)
