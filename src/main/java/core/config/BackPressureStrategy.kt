package core.config

/**
 * Defines the backpressure event storage mechanism.
 *
 * @property capacity The maximum amount of items to store. Default value is
 * [BACKPRESSURE_STRATEGY_DEFAULT_SIZE].
 * @property onThresholdReached Called when the storage threshold is reached.
 * @property onItemDropped Called when an item is dropped.
 * @property backpressureMitigation The mitigation applied when the storage is full.
 */
data class BackPressureStrategy(
    val capacity: Int = BACKPRESSURE_STRATEGY_DEFAULT_SIZE,
    val onThresholdReached: () -> Unit,
    val onItemDropped: (Any) -> Unit,
    val backpressureMitigation: BackPressureMitigation = BackPressureMitigation.values()[1]
) {
    /**
     * The default mitigation is picked by position, as the second declared BackPressureMitigation
     * constant, so reordering that enum changes the default.
     */
    private companion object {
        private const val BACKPRESSURE_STRATEGY_DEFAULT_SIZE = 1024
    }
}
