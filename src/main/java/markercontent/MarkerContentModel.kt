package markercontent

/** What a map marker's card shows at its start: an image, an icon, or nothing. */
interface MarkerContentModel {
    fun shouldShow(): Boolean
}
