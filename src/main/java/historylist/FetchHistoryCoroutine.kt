package historylist

import kotlinx.coroutines.CoroutineScope

/** A history page's first load, started as the page's load job. */
@Suppress("FunctionName")
fun FetchHistoryCoroutine(viewModel: HistoryListPageViewModel): suspend CoroutineScope.() -> Unit = { viewModel.fetchHistory() }
