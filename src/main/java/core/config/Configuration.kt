package core.config

import java.net.Proxy
import site.Site

/**
 * Holds the configuration of the SDK.
 *
 * @property coreConfig Holds the core configuration properties.
 * @property clientToken The client auth token.
 * @property env Application environment (e.g., prod, pre-prod).
 * @property variant Application variant (e.g., debug, beta, release).
 * @property service The service name, if any.
 * @property crashReportsEnabled Defines if crash report feature is enabled.
 * @property additionalConfig Any other configuration.
 */
data class Configuration(
    val coreConfig: Core,
    val clientToken: String,
    val env: String,
    val variant: String,
    val service: String?,
    val crashReportsEnabled: Boolean,
    val additionalConfig: Map<String, Any?>
) {
    /**
     * Holds the core config values.
     *
     * @property needsClearTextHttp True if uploads use clear text HTTP rather than TLS.
     * @property enableDeveloperModeWhenDebuggable True if developer mode is enabled for debuggable builds.
     * @property firstPartyHostsWithHeaderTypes A map of first party hosts to their header types.
     * @property batchSize The size of the batches.
     * @property uploadFrequency The frequency of the uploads.
     * @property proxy The proxy used for uploads, if any.
     * @property proxyAuth The proxy authentication used for uploads.
     * @property site The site to which the data is sent.
     * @property batchProcessingLevel The batch processing level.
     * @property backpressureStrategy A [BackPressureStrategy] descriptor.
     */
    data class Core(
        val needsClearTextHttp: Boolean,
        val enableDeveloperModeWhenDebuggable: Boolean,
        val firstPartyHostsWithHeaderTypes: Map<String, Set<Any>>,
        val batchSize: BatchSize,
        val uploadFrequency: BatchUploadFrequency,
        val proxy: Proxy?,
        val proxyAuth: ay.b_2,
        val site: Site,
        val batchProcessingLevel: BatchProcessingLevel,
        val backpressureStrategy: BackPressureStrategy
    ) {
        // encryption and persistenceStrategyFactory are always null
        override fun toString(): String {
            // Written by hand, this replaces the data class toString, so new or renamed properties
            // appear only if added here. The two always-null entries keep their slots in the
            // output.
            return "Core(needsClearTextHttp=" + needsClearTextHttp +
                ", enableDeveloperModeWhenDebuggable=" + enableDeveloperModeWhenDebuggable +
                ", firstPartyHostsWithHeaderTypes=" + firstPartyHostsWithHeaderTypes +
                ", batchSize=" + batchSize + ", uploadFrequency=" + uploadFrequency +
                ", proxy=" + proxy + ", proxyAuth=" + proxyAuth + ", encryption=null, site=" + site +
                ", batchProcessingLevel=" + batchProcessingLevel +
                ", persistenceStrategyFactory=null, backpressureStrategy=" + backpressureStrategy + ")"
        }
    }

    /**
     * DEFAULT is a Core, not a whole Configuration. It uses clear text off, developer mode off, no
     * first-party hosts, no proxy and the US1 site.
     */
    companion object {
        /**
         * The backpressure strategy keeps its own defaults of 1024 items and the second mitigation
         * constant. Both callbacks do nothing, so reaching the threshold or dropping an item goes
         * unreported unless a caller replaces them.
         */
        val DEFAULT = Core(
            needsClearTextHttp = false,
            enableDeveloperModeWhenDebuggable = false,
            firstPartyHostsWithHeaderTypes = emptyMap(),
            batchSize = BatchSize.MEDIUM,
            uploadFrequency = BatchUploadFrequency.AVERAGE,
            proxy = null,
            proxyAuth = ay.b_2.b,
            site = Site.US1,
            batchProcessingLevel = BatchProcessingLevel.MEDIUM,
            backpressureStrategy = BackPressureStrategy(onThresholdReached = {}, onItemDropped = {})
        )
    }
}
