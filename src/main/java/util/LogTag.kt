package util

/** The tag a class logs under: its simple class name. */
fun Any.logTag(): String = javaClass.simpleName

@JvmName("logTagOf")
fun logTag(owner: Any): String = owner.logTag()

fun Any.tag(): String = logTag()

val Any.tag: String get() = logTag()
