package theme

import android.content.Context
import android.content.res.Configuration

/** Whether the device is in night mode. */
fun Context.isDarkTheme(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
