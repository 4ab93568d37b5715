package app.di2

import navigation2.ElnoViaCoordinatorImpl
import app.intent.SearchScreen
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 counts the hidden continuation of the suspend call along with the id, which matches the
 * descriptor.
 */
class CancellationReasonsFunction(coordinator: ElnoViaCoordinatorImpl) : FunctionReferenceImpl(
    2,
    coordinator,
    SearchScreen::class.java,
    "goToDriverDetailsCancellationReasons",
    "goToDriverDetailsCancellationReasons(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend (String) -> Unit {
    /**
     * The cast to SearchScreen throws if the coordinator does not implement it.
     */
    override suspend fun invoke(id: String) {
        (receiver as SearchScreen).goToDriverDetailsCancellationReasons(id)
    }
}
