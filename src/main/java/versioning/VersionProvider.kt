package versioning

/** Gives the app's version text. */
interface VersionProvider {
    fun getVersionName(): String
}
