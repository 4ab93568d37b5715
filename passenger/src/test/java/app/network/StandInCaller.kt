package app.network

import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A NetworkCaller for [service] pointed, through the base URL setting, at the stand-in [server]. */
fun <T> callerOn(server: StandInPassengerApiServer, service: Class<T>): NetworkCaller<T> {
    System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
    return NetworkCaller(service, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))
}
