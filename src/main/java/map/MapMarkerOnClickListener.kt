package map

/** What a map marker's tag does when the marker is tapped, if anything. */
interface MapMarkerOnClickListener {
    val onClick: (() -> Unit)?
}
