package uri

import android.net.Uri
import result.DataResult

/** The link the app was opened with, if any. */
interface UriSource {
    fun getUri(): DataResult<Uri>
}
