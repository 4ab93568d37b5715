package app.fetch

/**
 * A type of source that can fetch once or observe
 * changes in real time
 *
 * @param T Generic data type
 */
interface FetchableSource<T> : Fetcher<T>, ObservableSource<T>
