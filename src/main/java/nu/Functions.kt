package nu

// The Kotlin function types under the names the callers use.
typealias NoArgFunction<R> = () -> R
typealias OneArgFunction<P, R> = (P) -> R
typealias Function0<R> = () -> R
typealias Function2<P1, P2, R> = (P1, P2) -> R
typealias Function3<P1, P2, P3, R> = (P1, P2, P3) -> R
