package app.serialization

import model.PluginEvent

/**
 * Sends events and forwards them to subscribers.
 */
interface EventQueue {
    /**
     * Sends an event.
     */
    fun send(event: PluginEvent)

    /**
     * Adds a subscriber.
     */
    fun addSubscriber(subscriber: EventQueue)

    /**
     * Dispatches queued messages to subscribers.
     */
    fun flush()
}
