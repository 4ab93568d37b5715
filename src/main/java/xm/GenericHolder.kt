/*
 * Wraps one mutable field of type T, set from a Boolean? constructor argument.
 */
package xm

class GenericHolder<T>(value: Boolean?) {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var value: T = value as T
}
