/*
 * Bridges a Play services boolean Task to a suspended coroutine: on completion it resumes the
 * continuation with the task's result, or with false if the task failed.
 */
package app.payment

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

@Suppress("LongParameterList", "TooGenericExceptionCaught", "SwallowedException")
class TaskCompletionListener<TResult>(private val continuation: Continuation<Boolean>) :
    OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            continuation.resume(task.result)
        } else {
            continuation.resume(false)
        }
    }
}
