package initializer

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Fetches the client configuration from Firebase Remote Config and activates it; the values are
 * read once the fetch completes.
 */
class InitializeFirebaseClientConfigUseCase(private val remoteConfig: FirebaseRemoteConfig) {
    fun run() {
        remoteConfig.fetchAndActivate()
    }
}
