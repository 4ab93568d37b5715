/*
 * Static helpers for configuration code: string joining, level-to-name and level-to-count
 * mappings, null checks that throw, and algorithm registration on a provider. It also wraps
 * `f_2.c` between two `group.e` calls.
 */
package core.config

import c0.f_2
import d1.b_2
import kotlin.jvm.internal.Intrinsics
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import q0.k_2
import w1.d0_2
import ya.a_2

/**
 * Helper functions shared by the configuration classes.
 */
object ConfigUtils {

    fun concat(a: String, b: String) = a + b

    fun noOp() {}

    fun StringBuilder.appendAndRegisterAlgorithm(
        type: String,
        provider: ConfigurableProvider,
        hmacAlgorithm: String,
        previousHmac: String
    ): StringBuilder {
        this.append(type)
        // Registers `hmacAlgorithm` under the whole builder text. For example, receiver "X" plus
        // type "Y" registers it under "XY". The returned builder is new and holds only
        // `previousHmac`.
        provider.addAlgorithm(hmacAlgorithm, this.toString())
        return StringBuilder().append(previousHmac)
    }

    fun levelName(n: Int) = when (n) {
        1 -> "LOW"
        2 -> "MEDIUM"
        3 -> "HIGH"
        else -> "null"
    }

    /**
     * Levels 1, 2 and 3 map to 1, 10 and 100. Any other level throws, whereas `levelName` returns
     * the string "null".
     */
    fun levelToCount(n: Int) = when (n) {
        1 -> 1
        2 -> 10
        3 -> 100
        else -> throw NullPointerException()
    }

    fun singletonMap(type: Class<*>, value: a_2): HashMap<Class<*>, a_2> {
        val map = HashMap<Class<*>, a_2>()
        map[type] = value
        return map
    }

    fun checkNotNull(n: Int, msg: String) {
        // Only zero throws, and any nonzero value passes.
        if (n == 0) Intrinsics.throwParameterIsNullNPE(msg)
    }

    fun throwUnsupported(n: Int, n1: Int, type: Class<*>): Nothing = throw NullPointerException()

    fun runWrapped(group: k_2, startKey: Int, source: b_2, flag: Boolean, composer: k_2, endKey: Int): d0_2 {
        group.e(startKey)
        val result = f_2.c(source, flag, composer)
        group.e(endKey)
        return result
    }
}
