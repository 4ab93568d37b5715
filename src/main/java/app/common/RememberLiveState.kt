package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData

/** The live data's value as Compose state, null until it first emits. */
@Composable
fun <T> LiveData<T>.rememberLiveState(): State<T?> = observeAsState()
