package support

import app.network.NetworkCaller
import com.ralvirex.stubs.passenger.StandInPassengerApiServer

/** Starts a stand-in server and points the app at it: start it before the Application is created, which reads the address. */
fun startStandIn(): StandInPassengerApiServer = StandInPassengerApiServer().also { System.setProperty(NetworkCaller.BASE_URL_SETTING, it.baseUrl()) }

/** Stops [server] and takes the app's address of it away. */
fun stopStandIn(server: StandInPassengerApiServer) {
    server.close()
    System.clearProperty(NetworkCaller.BASE_URL_SETTING)
}
