package app.livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData

/** The live data's value as Compose state, [initial] until it has one. */
@Composable
fun <T> rememberLiveState(liveData: LiveData<T>, initial: T): State<T> = liveData.observeAsState(initial)
