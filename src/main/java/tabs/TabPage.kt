package tabs

/** One tab of a screen's tabs: the page's view model and the tab's title. */
data class TabPage<T>(val viewModel: T, val title: String)
