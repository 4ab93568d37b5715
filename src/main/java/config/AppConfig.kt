package config

import android.app.Application
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The build's facts: brand, environment and version. [environment] is "prod" unless the
 * app is built for "dev".
 */
class AppConfig(private val context: Application, private val environment: String = "prod") {
    fun environment(): String = environment
    fun appName(): String = context.getString(R.string.app_name)
    fun brandName(): String = "democabs"
    fun getPackageName(): String = context.packageName
    fun appVersion(): String = "4.7.3"
    fun versionName(): String = appVersion()
    fun sdkVersion(): String = "35.14.0"
    fun buildNumber(): String = "7031"
    fun buildSuffix(): String = ""
    fun buildLabel(): String = ""
}
