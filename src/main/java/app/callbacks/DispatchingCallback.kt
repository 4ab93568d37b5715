package app.callbacks

import android.database.sqlite.SQLiteDatabase
import app.auth.AuthDataSource
import util.logTag
import app.logging.Logging
import io.sentry.clientreport.DiscardReason
import io.sentry.h0_2
import io.sentry.hints.k_2
import io.sentry.j2_2
import io.sentry.k3_2
import io.sentry.n0_2
import io.sentry.n1_2
import io.sentry.t1_2
import io.sentry.u1_2
import java.io.File
import kotlin.coroutines.Continuation
import persistence.EventStore
import sync.TransactionGuard
import tracing.GestureTransactionCallback
import transport.EventContext
import upload.EventUploader

/**
 * Shared implementation of several single-method callback interfaces.
 *
 * @property type Selects the action performed by [a].
 * @property owner The object the callback acts on.
 * @property payload Additional data required by the callback.
 */
class DispatchingCallback(
    val type: Int,
    val owner: Any,
    val payload: Any,
) : TransactionGuard.GuardedBlock, EventStore.DatabaseFunction, net.openid.appauth.c_2.b_2, io.sentry.util.b_2.a_2, t1_2.c_2, u1_2, io.sentry.util.b_2.b_3 {

    /**
     * Runs the action selected by [type].
     */
    override fun a(value: Any?) {
        // Only 4 is matched explicitly; every other value of type falls through to the
        // network-error branch, so an unexpected type is never rejected.
        when (type) {
            4 -> {
                val hub = owner as n1_2
                val profilingState = payload as File
                val traceFolder = value as k_2?
                n1_2.d(hub, profilingState, traceFolder)
            }

            // Records the envelope item as lost because of a network error
            else -> {
                // The casts throw ClassCastException if owner or payload were built for a
                // different type value.
                val transport = owner as io.sentry.transport.b_2.b_3
                val item = payload as j2_2
                transport.`this$0`.q.clientReportRecorder.f(DiscardReason.NETWORK_ERROR, item)
            }
        }
    }

    /**
     * Executes a database query to check if any events exist for a given context.
     */
    override fun apply(database: Any?): Any {
        val dbHelper = owner as EventStore
        val contextId = payload as EventContext
        val db = database as SQLiteDatabase

        // A context with no stored id cannot have events, so the query is skipped and false is
        // returned.
        val scopeId = EventStore.findContextId(db, contextId)
        return if (scopeId == null) {
            false
        } else {
            // LIMIT 1 stops at the first matching row, since only existence matters.
            val query = "SELECT 1 FROM events WHERE context_id = ? LIMIT 1"
            val selectionArgs = arrayOf(scopeId.toString())
            // The query runs on the owner's database rather than on the db passed in; only the id
            // lookup uses db.
            val cursor = dbHelper.openDatabase().rawQuery(query, selectionArgs)
            EventStore.readCursor(cursor, androidx.appcompat.widget.d_2(3)) as Boolean
        }
    }

    /**
     * Notifies the payload when [source] is the owner.
     */
    override fun b(source: n0_2) {
        val transport = owner as k3_2
        val envelope = payload as h0_2
        // Identity comparison: an equal but distinct source does not trigger the notification.
        if (source === transport) {
            envelope.c()
        }
    }

    /**
     * Passes the pending items to the owner's event store.
     */
    override fun drain(): Any? {
        val observer = owner as EventUploader
        @Suppress("UNCHECKED_CAST")
        val observablePages = payload as Iterable<String>
        // The owner's store receives the whole iterable in one call; an empty iterable is still
        // passed through.
        observer.eventStore.markSent(observablePages)
        return null
    }

    /**
     * Resumes a continuation with the fetched configuration, logging if an error occurs.
     */
    override fun d(config: net.openid.appauth.c_2?, exception: net.openid.appauth.a_2?) {
        @Suppress("UNCHECKED_CAST")
        val continuation = owner as Continuation<Any?>
        val repositoryState = payload as AuthDataSource

        // A failure is only logged; the continuation still resumes with success, carrying config,
        // which may be null.
        if (exception != null) {
            val errorMessage = "Error fetching authorization service configuration: ${exception.x}"
            Logging.LogFunctions.error(repositoryState.logTag(), errorMessage)
        }

        // The continuation is resumed exactly once per call, so a second call would resume it
        // twice.
        continuation.resumeWith(Result.success(config))
    }

    /**
     * Installs a callback built from the owner and payload on [transport].
     */
    override fun f(transport: h0_2) {
        val gesturePipeline = owner as io.sentry.android.core.internal.gestures.c_2
        val profileCache = payload as n0_2

        // The new callback captures the pipeline, the transport and the payload, so it keeps them
        // reachable while installed.
        val retrySender = GestureTransactionCallback(gesturePipeline, transport, profileCache)
        transport.t(retrySender)
    }
}
