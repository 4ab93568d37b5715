/*
 * Starts the activity named by a Flow. It resolves the class by its name at runtime, sets task
 * flags and attaches extras before starting the activity. An unknown class name is logged and
 * turned into FlowUnavailableException.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import exceptions.FlowUnavailableException
import app.logging.Logging
import util.tag

class ActivityFlowLauncher(
    private val context: Context,
    private val newTask: () -> Boolean
) : FlowLauncher {

    override fun launch(flow: Flow, bundleData: Bundle?) {
        try {
            // This is a reflective lookup. A missing class lands in the catch below, where it is
            // logged and rethrown as FlowUnavailableException.
            val flowDestination: Class<*> = Class.forName(flow.className)
            val intent = Intent().setClass(context, flowDestination)
            // newTask is read on every launch. When it returns true, only NEW_TASK is set and the
            // flow's clearTop and clearTask settings are ignored.
            if (newTask()) {
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            } else {
                if (flow.clearTop) {
                    intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                }
                if (flow.clearTask) {
                    intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK)
                }
            }
            if (bundleData != null) {
                intent.putExtras(bundleData)
            }
            context.startActivity(intent)
        } catch (exc: ClassNotFoundException) {
            val message = "Flow for class name : ${flow.className} is unavailable."
            Logging.error(tag(), message, exc)
            throw FlowUnavailableException(message)
        }
    }
}
