package app.deliveryorder.model

/**
 * A model that a screen draws with a description for screen readers (null for a decorative one).
 */
interface ContentDescribed {
    val contentDescription: String?
}
