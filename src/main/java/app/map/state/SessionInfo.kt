package app.map.state

import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.JourneySharingSession

/** The journey sharing session of the booking's trip, which the map follows. */
data class SessionInfo(val journeySession: JourneySharingSession?)
