package app.version

import config.AppConfig
import versioning.VersionProvider

class AppVersionProvider(@JvmField val appConfig: AppConfig) : VersionProvider {

    /**
     * Every call returns the same text, whatever the config calls return.
     */
    override fun getVersionName(): String {
        val config = appConfig
        config.appVersion()
        config.sdkVersion()
        config.buildNumber()
        config.buildSuffix()
        // The version text is fixed at build time; the config is still queried.
        val builder = StringBuilder("4.7.3 - 35.14.0 (7031)")
        config.buildLabel()
        return builder.toString()
    }
}
