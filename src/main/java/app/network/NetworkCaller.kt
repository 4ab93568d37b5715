package app.network

import ay.d_2
import ay.r_2
import ay.v_2
import com.belronex.core.data.model.BelroNexApiErrorResponse
import e20.b0_2
import e20.c0_2
import e20.d0_2
import e20.t_2
import e20.y_2
import java.io.IOException
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executor

/**
 * Builds the Retrofit service for [serviceClass] and runs its calls, wrapping the outcome
 * in a [NetworkResult].
 */
class NetworkCaller<T>(
    serviceClass: Class<*>,
    retrofitBuilder: d0_2.a_2
) {
    val retrofit: d0_2
    val service: T

    init {
        val urlBuilder = r_2.a_2()
        urlBuilder.d(null, "https://api.passenger.example/")
        val baseUrl = urlBuilder.a()

        val pathSegments = baseUrl.f
        // A base ending in a slash parses with an empty last path segment; any other last segment
        // fails construction here.
        val isPathSeparator = "" == pathSegments[pathSegments.size - 1]
        if (!isPathSeparator) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        retrofitBuilder.c = baseUrl

        // When the builder has no call factory, a new v_2 is used.
        val callFactory: d_2.a_2 = retrofitBuilder.b ?: v_2()
        val platform: y_2 = retrofitBuilder.a

        val executor: Executor = platform.a()
        // Make a defensive copy of the call adapters and add the default call adapter last.
        val adapterFactories: MutableList<e20.c_2.a_2> =
            ArrayList(retrofitBuilder.e)
        val defaultCallAdapterFactory: e20.c_2.a_2 = e20.h_2(executor)
        val isPlatformDefaultMethod = platform.a
        // When platform flag a is set, e20.e_2.a is appended before the default factory; both
        // always follow the builder's own factories.
        val addedDefaults =
            if (isPlatformDefaultMethod) listOf<e20.c_2.a_2>(
                e20.e_2.a,
                defaultCallAdapterFactory
            ) else listOf(defaultCallAdapterFactory)
        adapterFactories.addAll(addedDefaults)

        val userFacingList = retrofitBuilder.d

        // Add the built-in converter factory first, then the builder's converters.
        val converterFactories: MutableList<Any?> =
            ArrayList<Any?>(userFacingList.size + 1 + if (isPlatformDefaultMethod) 1 else 0)

        converterFactories.add(e20.a_2())
        converterFactories.addAll(userFacingList)
        if (isPlatformDefaultMethod) {
            converterFactories.addAll(listOf(t_2.a))
        } else {
            converterFactories.addAll(mutableListOf())
        }
        // The converter factory element type is only known to the builder; the list is erased at runtime.
        @Suppress("UNCHECKED_CAST")
        val converters = Collections.unmodifiableList(converterFactories) as List<Nothing>
        retrofit = d0_2(
            callFactory,
            baseUrl,
            converters,
            Collections.unmodifiableList(adapterFactories),
            executor
        )

        if (serviceClass.isInterface) {
            // Reject generic service interfaces, including inherited ones.
            val queue = ArrayDeque<Class<*>>(1)
            queue.add(serviceClass)
            while (!queue.isEmpty()) {
                val candidate = queue.removeFirst()
                if (candidate.typeParameters.size != 0) {
                    var message =
                        "Type parameters are unsupported on " + candidate.name
                    if (candidate != serviceClass) {
                        message = message + " which is an interface of " + serviceClass.name
                    }
                    throw IllegalArgumentException(message)
                }
                Collections.addAll<Class<*>>(queue, *candidate.interfaces)
            }
        } else {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // When retrofit.f is set, retrofit.b runs for each declared method at build time, skipping
        // static methods and, when the platform flag is set, default methods.
        if (retrofit.f) {
            val platform1: y_2 = y_2.c
            for (method in serviceClass.declaredMethods) {
                if (!(platform1.a && method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                    retrofit.b(method)
                }
            }
        }
        // The proxy implements serviceClass only; the cast to T is unchecked at runtime.
        @Suppress("UNCHECKED_CAST")
        service = Proxy.newProxyInstance(
            serviceClass.classLoader, arrayOf<Class<*>>(serviceClass),
            c0_2(retrofit, serviceClass)
        ) as T
    }

    /**
     * Calls a block of code inside a try/catch block.
     * If successful, a value of [NetworkResult.Success] is returned.
     * If there is an exception thrown, with or without an HTTP error code, this will be caught.
     *
     * @param T The data type of the body contained in the expected result of the call (i.e. body, errorBody)
     * @param block A callback that expects to receive a response of [BelroNexApiErrorResponse]
     * in its errorBody if the call fails.
     */
    suspend fun <T> safeExecute(
        block: suspend () -> b0_2<T>
    ): NetworkResult<T> {
        return try {
            val response: b0_2<T> = block()
            // Success when response.a.j() holds, with headers taken from response.a.X.
            if (response.a.j()) {
                NetworkResult.Success(response.b, response.a.X)
            } else {
                // The error body is converted to BelroNexApiErrorResponse; an absent body or a null
                // conversion falls back to ExceptionError carrying response.a.x.
                val errorBody = response.c
                val error = if (errorBody != null) retrofit
                    .d(
                        BelroNexApiErrorResponse::class.java,
                        emptyArray()
                    )
                    .c(errorBody) as BelroNexApiErrorResponse?
                else null
                if (error != null) {
                    NetworkResult.HttpError(error)
                } else {
                    val errorDescription = "network error"
                    val exception = Exception(errorDescription)
                    NetworkResult.ExceptionError(
                        exception,
                        response.a.x
                    )
                }
            }

        } catch (e: IOException) {
            NetworkResult.ExceptionError(e, null)
        } catch (e: RuntimeException) {
            NetworkResult.ExceptionError(e, null)
        }
    }
}
