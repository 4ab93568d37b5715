/*
 * Gathers unrelated static helpers in the companion of AppHelpers, whose own interface overrides
 * are mostly empty or return a fixed or passed-in value. The P-256 group works on eight
 * little-endian 32-bit words. multiply, square and squareN fill a 16-word scratch product that
 * reduce folds down, reduce32 folds a final carry back in, and addPInvTo and subtract correct by
 * one multiple of the prime. Payment helpers turn PaymentMethod subtypes into labels, ids and
 * flags: primaryLabel and secondaryLabel fall back on displayText, and businessAccountId relies on
 * isBusiness. partialIsValidUtf8 checks UTF-8 and hands a truncated tail to incompleteStateFor,
 * while the colour, pointer, WorkManager and Compose helpers stand alone apart from the shared
 * matrices and white point.
 */
package app.common

import android.app.AppOpsManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Matrix
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import androidx.lifecycle.h0_2
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.payment.DomainCard
import io.sentry.j2_2
import io.sentry.v2_2
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.math.BigInteger
import java.security.SecureRandom
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import java.util.AbstractCollection
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import lx.r_2
import nu.p_2
import payment.AccountPaymentMethod
import payment.AccountType
import payment.ApplePayPaymentMethod
import payment.CardBrand
import payment.CashPaymentMethod
import payment.GooglePayPaymentMethod
import payment.PaymentMethod
import r5.z_2
import t1.w_2
import tw.e0_2
import tw.t1_2
import validation.FormSchema
import validation.OptionFormField
import validation.TextFormField

/**
 * Of the overrides, only e, g and h hold real logic: the form check and a pair of byte padding
 * routines. The rest do nothing, return their argument, return a fixed value, or build one from
 * the default locale.
 */
class AppHelpers() : an.a_2, io.sentry.clientreport.f_2, d00.a_2, n2.f_2, t7.m_2, mv.v_2 {

    /**
     * The marker argument is never read, so this constructor behaves exactly like the no-argument
     * one.
     */
    constructor(marker: Int) : this()

    override fun a(context: Context?) {}

    /**
     * Locale.getDefault() is read on every call, so a later change of the default locale shows up
     * in the next result.
     */
    override fun b(): n2.d_2 {
        return n2.d_2(listOf(n2.c_2(n2.a_2(Locale.getDefault()))))
    }

    override fun c(classId: cw.b_2?) {}

    override fun d(reason: io.sentry.clientreport.d_2?, category: io.sentry.g_2?) {}

    // True only when every field of the form is valid.
    override fun e(form: FormSchema?): Boolean {
        // Starts false, so a null form or a null field list gives false, while a non-null empty
        // list gives true because the iterator is exhausted at once and index becomes -1.
        var isValid = false
        if (form != null) {
            val fields = form.fields
            if (fields != null) {
                val iterator = fields.iterator()
                // index is only a sentinel. It becomes -1 when every field passed, and any other
                // value after the loop means some field failed.
                var index = 0
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    val field = iterator.next()
                    val fieldValid: Boolean
                    // A text field fails when it is required and has no value, when its value is
                    // longer than 255 characters, or when it is required and ex.l_2.J0 returns
                    // true for the value. For example, an optional field holding 256 characters
                    // fails, while an optional field with a null value passes.
                    if (field is TextFormField) {
                        val required = field.required
                        val value = field.value
                        fieldValid = if (if (value != null) {
                                if (required) ex.l_2.J0(value) || value.length > 255 else value.length > 255
                            } else {
                                required
                            }
                        ) {
                            false
                        } else {
                            true
                        }
                    } else if (field !is OptionFormField) {
                        fieldValid = false
                    } else {
                        // A non-empty selection passes only when it is one of the field's options.
                        // An empty or null selection passes only when the field is not required.
                        // For example, selection "B" with options ["A"] fails even on an optional
                        // field.
                        val required = field.required
                        val selection = field.selection
                        fieldValid = if (selection != null) {
                            if (selection.length > 0) {
                                field.options.contains(selection)
                            } else if (field.required) {
                                false
                            } else {
                                true
                            }
                        } else if (required) {
                            false
                        } else {
                            true
                        }
                    }
                    // The first failing field ends the scan and leaves index at its position
                    // rather than -1.
                    if (!fieldValid) {
                        break
                    }
                    index++
                }
                if (index == -1) {
                    isValid = true
                }
                return isValid
            }
        }
        return isValid
    }

    override fun f(reason: io.sentry.clientreport.d_2?, envelope: j2_2?) {}

    // Pads from offset to the end with the complement of the last data bit.
    override fun g(offset: Int, bytes: ByteArray): Int {
        // Returns the number of bytes written, which is 0 when offset equals the array length. The
        // pad byte is 0x00 when the chosen byte has its low bit set and 0xFF otherwise, so it
        // never equals the data byte before it. Example: offset 5 in an 8-byte array with bytes[4]
        // = 0x03 fills bytes 5 to 7 with 0x00 and returns 3. With offset 0 the parity comes from
        // the array's current last byte, which is then overwritten with the rest.
        val added = bytes.size - offset
        val code = (if (if (offset > 0) (bytes[offset - 1].toInt() and 1) != 0 else (bytes[bytes.size - 1].toInt() and 1) != 0) 0 else 255).toByte()
        var index = offset
        while (index < bytes.size) {
            bytes[index] = code
            index++
        }
        return added
    }

    override fun h(bytes: ByteArray): Int {
        // Walks back from the final byte and returns the length of the run of equal bytes. This
        // recovers the count written by g with an offset above 0, since g's pad always differs
        // from the data byte before it. Example: [0x41, 0x03, 0x00, 0x00, 0x00] gives 3. An array
        // of identical bytes gives its full size, and an empty array throws at the first read.
        val code = bytes[bytes.size - 1]
        var index = bytes.size - 1
        while (index > 0) {
            val previous = index - 1
            if (bytes[previous] != code) {
                break
            }
            index = previous
        }
        return bytes.size - index
    }

    override fun i(): t7.l_2 {
        return t7.l_2(0)
    }

    override fun j(envelope: j2_2?): j2_2? {
        return envelope
    }

    override fun k(reason: io.sentry.clientreport.d_2?, envelopeItem: v2_2?) {}

    override fun m(random: SecureRandom?) {}

    /**
     * Apart from mainThread and instance, every field here is a val assigned once.
     */
    companion object {
        @JvmField
        var mainThread: Thread? = null

        @JvmField
        var instance: SharedState? = null

        // The NIST P-256 prime as eight little-endian 32-bit words.
        @JvmField
        val P256_PRIME = intArrayOf(-1, -1, -1, 0, 0, 0, 1, -1)

        /**
         * A 16-word little-endian constant, the same width as the products that reduce accepts.
         */
        @JvmField
        val P256_PRIME_EXT = intArrayOf(1, 0, 0, -2, -1, -1, -2, 1, -2, 1, -2, 1, 1, -2, 2, -2)

        /**
         * These a3.d_2 markers are compared by identity, as startUndispatchedOrReturn does with
         * COMPLETING_WAITING_CHILDREN, so each must remain one shared instance.
         */
        @JvmField
        val COMPLETING_ALREADY = a3.d_2("COMPLETING_ALREADY", 5)

        @JvmField
        val COMPLETING_WAITING_CHILDREN = a3.d_2("COMPLETING_WAITING_CHILDREN", 5)

        @JvmField
        val COMPLETING_RETRY = a3.d_2("COMPLETING_RETRY", 5)

        @JvmField
        val TOO_LATE_TO_CANCEL = a3.d_2("TOO_LATE_TO_CANCEL", 5)

        @JvmField
        val SEALED = a3.d_2("SEALED", 5)

        @JvmField
        val EMPTY_NEW = gx.u0_2(false)

        @JvmField
        val EMPTY_ACTIVE = gx.u0_2(true)

        /**
         * Row-major 3x3 matrix applied to an XYZ column vector. xyzFromLms below is its inverse:
         * row one here times column one there gives about 1.0000, and times column two gives about
         * 0.0000.
         */
        @JvmField
        val lmsFromXyz =
            arrayOf(
                floatArrayOf(0.401288f, 0.650173f, -0.051461f),
                floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
                floatArrayOf(-0.002079f, 0.048952f, 0.953127f))

        @JvmField
        val xyzFromLms =
            arrayOf(
                floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
                floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
                floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f))

        /**
         * Scaled so that Y is 100. labLightnessToArgb multiplies normalised X, Y and Z by these
         * entries in order.
         */
        @JvmField
        val whitePointD65 = floatArrayOf(95.047f, 100.0f, 108.883f)

        /**
         * Row-major, so each row dotted with linear RGB gives X, Y or Z. Each row sums to the
         * matching white point entry divided by 100 (0.95047, 1.0 and 1.08883), so linear white
         * (1, 1, 1) lands on that white point, and the middle row gives Y alone.
         */
        @JvmField
        val srgbToXyz =
            arrayOf(
                floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
                floatArrayOf(0.2126f, 0.7152f, 0.0722f),
                floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f))

        /**
         * Mirror of changedToUpIgnoreConsumed: h and d are tested with the opposite values, and
         * b() is not consulted.
         */
        @JvmStatic
        fun changedToDownIgnoreConsumed(change: w_2): Boolean {
            return !change.h && change.d
        }

        // Folds a small carry back into an 8-word value modulo the P-256 prime.
        @JvmStatic
        fun reduce32(x: IntArray, value: Int) {
            // P256_PRIME encodes p = 2^256 - 2^224 + 2^192 + 2^96 - 1, so 2^256 is congruent to
            // 2^224 - 2^192 - 2^96 + 1. Treating value as an overflow worth value * 2^256, the
            // code adds it to words 0 and 7, subtracts it from words 3 and 6, and ripples the
            // carry in between. Words 1, 2, 4 and 5 are touched only when a carry reaches them.
            val carry: Long
            if (value != 0) {
                // Masking with 0xffffffff reads the words and value as unsigned, so a value of -1
                // counts as 4294967295, not as -1.
                val addend = value.toLong() and 0xffffffffL
                var c = (x[0].toLong() and 0xffffffffL) + addend + 0L
                x[0] = c.toInt()
                c = c shr 32
                if (c != 0L) {
                    c += x[1].toLong() and 0xffffffffL
                    x[1] = c.toInt()
                    c = (c shr 32) + (x[2].toLong() and 0xffffffffL)
                    x[2] = c.toInt()
                    c = c shr 32
                }
                c += (x[3].toLong() and 0xffffffffL) - addend
                x[3] = c.toInt()
                c = c shr 32
                // After the subtraction, c can be -1. shr 32 is arithmetic, so that borrow
                // propagates through words 4 and 5 just as a positive carry would.
                if (c != 0L) {
                    c += x[4].toLong() and 0xffffffffL
                    x[4] = c.toInt()
                    c = (c shr 32) + (x[5].toLong() and 0xffffffffL)
                    x[5] = c.toInt()
                    c = c shr 32
                }
                c += (x[6].toLong() and 0xffffffffL) - addend
                x[6] = c.toInt()
                c = (0xffffffffL and x[7].toLong()) + addend + (c shr 32)
                x[7] = c.toInt()
                carry = c shr 32
            } else {
                carry = 0L
            }
            // One subtraction of the prime through addPInvTo follows when the sum carried past
            // word 7, or when word 7 is all ones and b10.c_2.E1(x, P256_PRIME) returns true.
            if (carry != 0L || x[7] == -1 && b10.c_2.E1(x, P256_PRIME)) {
                addPInvTo(x)
            }
        }

        /**
         * Same test as changedToUpIgnoreConsumed plus the requirement that change.b() is false, so
         * a change for which b() is true never counts here.
         */
        @JvmStatic
        fun changedToUp(change: w_2): Boolean {
            return !change.b() && change.h && !change.d
        }

        @JvmStatic
        fun requiresMangling(type: e0_2): Boolean {
            // Mutually recursive with isTypeParameterRequiringMangling. When the descriptor tests
            // fail, a type-parameter descriptor is replaced by the type from a10.s2_2.Y and
            // checked again, and any other descriptor ends the recursion with false.
            val descriptor = type.N0().a()
            return (descriptor != null &&
                (fw.l_2.b(descriptor) && fw.l_2.e(descriptor) && jw.b_2.g(descriptor as dv.e_2) != av.o_2.g ||
                    fw.l_2.g(type))) ||
                isTypeParameterRequiringMangling(type)
        }

        @JvmStatic
        fun changedToUpIgnoreConsumed(change: w_2): Boolean {
            return change.h && !change.d
        }

        @JvmStatic
        fun resources(composer: q0.j_2): Resources {
            // Returns the resources of the value read through composer.v(z1.l0_2.b_5). That value
            // must be a Context, or the cast throws ClassCastException.
            composer.v(z1.l0_2.a_5)
            return (composer.v(z1.l0_2.b_5) as Context).resources
        }

        // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
        @JvmStatic
        fun checkPermission(context: Context, permission: String): Int {
            // Context.checkPermission is asked about this process's own pid and uid. A -1 answer
            // returns -1 at once, without consulting app ops.
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            val checkResult = context.checkPermission(permission, pid, uid)
            var result = -1
            if (checkResult != -1) {
                // A null from k3.i_2.d skips the app-op step entirely, and the permission counts
                // as granted with 0.
                val op = k3.i_2.d(permission)
                if (op != null) {
                    // Without a package name, the first package listed for the uid is used. A uid
                    // with no packages returns -1.
                    if (packageName == null) {
                        val packagesForUid = context.packageManager.getPackagesForUid(uid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return result
                        }
                        packageName = packagesForUid[0]
                    }
                    val currentUid = Process.myUid()
                    val currentPackageName = context.packageName
                    val opResult: Int
                    // On API 29 and above, when uid and package match this process, the op is
                    // checked first for Binder.getCallingUid(). Only if that gives 0 is it checked
                    // again for uid with the package from k3.j_2.b(context). Every other case
                    // takes its result from the AppOpsManager path through k3.i_2.
                    if (currentUid == uid && w3.c_2.a(currentPackageName, packageName)) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            val manager = k3.j_2.c(context)
                            var callingResult = k3.j_2.a(manager, op, Binder.getCallingUid(), packageName)
                            if (callingResult == 0) {
                                callingResult = k3.j_2.a(manager, op, uid, k3.j_2.b(context))
                            }
                            opResult = callingResult
                        } else {
                            opResult = k3.i_2.c(k3.i_2.a(context, AppOpsManager::class.java), op, packageName)
                        }
                    } else {
                        opResult = k3.i_2.c(k3.i_2.a(context, AppOpsManager::class.java), op, packageName)
                    }
                    // Any non-zero app-op result becomes -2, kept apart from the -1 of a plain
                    // permission denial.
                    if (opResult != 0) {
                        return -2
                    }
                }
                result = 0
            }
            return result
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Values outside the Int range clamp rather than wrap: 3.0E9 gives Int.MAX_VALUE and
            // -3.0E9 gives Int.MIN_VALUE. Inside the range, Math.round rounds halves upward, so
            // 2.5 gives 3 and -2.5 gives -2.
            return if (value > 2.147483647E9) Int.MAX_VALUE else if (value < -2.147483648E9) Int.MIN_VALUE else Math.round(value).toInt()
        }

        @JvmStatic
        fun combineInternal(
            continuation: eu.d_2<Any?>,
            arrayFactory: nu.a_2<*>,
            transform: nu.q_2<*, *, *, *>,
            collector: jx.f_2<*>,
            flows: Array<jx.e_2<*>>,
        ): Any? {
            // The block and the scope share this continuation, and startUndispatchedOrReturn runs
            // the block immediately on the calling thread.
            val block = kx.k_2(null, arrayFactory, transform, collector, flows)
            val scope = kx.m_2<Any?>(continuation, continuation.context)
            val result = startUndispatchedOrReturn(scope, scope, block)
            // A suspension is passed up as COROUTINE_SUSPENDED. Any completed value is dropped,
            // and Unit is returned in its place.
            if (result === COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round on a Float already saturates at the Int bounds, so only NaN needs the
            // explicit check.
            return Math.round(value)
        }

        @JvmStatic
        fun optimizeReadOnlyList(list: ArrayList<*>): List<*> {
            // Sizes 0 and 1 return new lists, but a larger list is trimmed in place and returned
            // itself, so later changes to the argument show through the result. Example: a
            // three-item list comes back as the same object with its capacity cut to 3.
            var result: List<*> = list
            val size = list.size
            if (size != 0) {
                if (size != 1) {
                    list.trimToSize()
                } else {
                    result = listOf(list.first())
                }
            } else {
                result = emptyList<Any?>()
            }
            return result
        }

        @JvmStatic
        fun roundToLong(value: Double): Long {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round on a Double saturates at the Long bounds, so 1.0E19 gives Long.MAX_VALUE
            // and only NaN is rejected.
            return Math.round(value)
        }

        @JvmStatic
        fun asCoroutineDispatcher(executor: Executor): gx.a1_2 {
            if (executor is gx.o0_2) {
                val dispatcherExecutor = executor
            }
            return gx.a1_2(executor)
        }

        @JvmStatic
        fun serializer(module: b10.c_2, type: uu.n_2): px.b_2<*> {
            // The lookup is called with true as its last argument. A null result becomes px.h_2,
            // whose message names the class found through a10.c_2.O(type). Any non-null result is
            // returned unchanged.
            val result = r1.c_2.k0(module, type, true)
            if (result == null) {
                val kClass = a10.c_2.O(type)
                throw px.h_2("Serializer for class '" + kClass.j() +
                    "' is not found.\nMark the class as @Serializable or provide the serializer explicitly.")
            }
            return result
        }

        @JvmStatic
        fun annotationClass(annotation: java.lang.annotation.Annotation): uu.d_2<*> {
            val annotationType = annotation.annotationType()
            return kotlin.jvm.internal.b0_2.a(annotationType)
        }

        // Copies a 3x3 android matrix into a 4x4 column-major float array.
        @JvmStatic
        fun setFrom(matrix: Matrix, values: FloatArray) {
            // All nine values are read into locals before any write, because the 4x4 layout reuses
            // indices 0 to 8. getValues fills row-major order, and the writes place the entries
            // column-major: translation in 12 and 13, perspective in 3, 7 and 15, and an identity
            // z row and column. values must hold at least 16 entries.
            matrix.getValues(values)
            val scaleX = values[0]
            val skewX = values[1]
            val translateX = values[2]
            val skewY = values[3]
            val scaleY = values[4]
            val translateY = values[5]
            val perspective0 = values[6]
            val perspective1 = values[7]
            val perspective2 = values[8]
            values[0] = scaleX
            values[1] = skewY
            values[2] = 0.0f
            values[3] = perspective0
            values[4] = skewX
            values[5] = scaleY
            values[6] = 0.0f
            values[7] = perspective1
            values[8] = 0.0f
            values[9] = 0.0f
            values[10] = 1.0f
            values[11] = 0.0f
            values[12] = translateX
            values[13] = translateY
            values[14] = 0.0f
            values[15] = perspective2
        }

        @JvmStatic
        fun businessAccountId(paymentMethod: PaymentMethod): String? {
            // Only methods that isBusiness accepts can return an id, so a personal card gives null
            // even when its businessAccountId is set.
            if (isBusiness(paymentMethod)) {
                if (paymentMethod is DomainCard) {
                    return paymentMethod.businessAccountId
                }
                if (paymentMethod is AccountPaymentMethod) {
                    return paymentMethod.businessAccountId
                }
            }
            return null
        }

        @JvmStatic
        fun square(x: IntArray, z: IntArray) {
            // b10.c_2.h3 fills a 16-word scratch array from x, and reduce folds it into the eight
            // words of z. x is fully consumed before reduce writes z, so z may be the same array
            // as x.
            val product = IntArray(16)
            b10.c_2.h3(x, product)
            reduce(product, z)
        }

        @JvmStatic
        fun invalidCardMessage(paymentMethod: PaymentMethod?, context: Context): String? {
            // Only a DomainCard whose isValid() is false produces the message. Every other method,
            // and null, gives null.
            return if (paymentMethod is DomainCard && !paymentMethod.isValid()) {
                context.resources.getString(R.string.update_card_details_missing_details_error)
            } else {
                null
            }
        }

        @JvmStatic
        fun squareN(count: Int, x: IntArray, z: IntArray) {
            // Runs the h3 and reduce pair count times, feeding each result back in, so a count of
            // 3 gives three passes. The test comes after the first reduce, so a count of 0 or
            // below still performs one pass.
            var remaining = count
            val product = IntArray(16)
            b10.c_2.h3(x, product)
            while (true) {
                reduce(product, z)
                if (--remaining <= 0) {
                    return
                }
                b10.c_2.h3(z, product)
            }
        }

        @JvmStatic
        fun secondaryLabel(paymentMethod: PaymentMethod?, context: Context): String? {
            val displayName = when (paymentMethod) {
                is DomainCard -> paymentMethod.displayName
                is AccountPaymentMethod -> paymentMethod.displayName
                else -> null
            }
            // A label appears only for a card or account with a non-empty display name, and it is
            // the brandless displayText, unlike primaryLabel, which shows the name itself. The !!
            // cannot fail here, because a non-null display name implies a non-null method.
            return if (displayName != null && displayName.length > 0) displayText(paymentMethod!!, context, false) else null
        }

        @JvmStatic
        fun startUndispatchedOrReturn(coroutine: r_2<*>, receiver: r_2<*>, block: p_2<in r_2<*>, in r_2<*>, *>): Any? {
            // The block runs directly on the current thread. A thrown exception is caught and
            // wrapped in gx.r_2(false, e), so it follows the same path as a normal result.
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                gx.r_2(false, e)
            }
            // COROUTINE_SUSPENDED is returned when the block suspended, or when coroutine.V hands
            // back COMPLETING_WAITING_CHILDREN. A gx.r_2 state rethrows the Throwable it holds,
            // and any other state goes through unboxState.
            var outcome: Any? = COROUTINE_SUSPENDED
            if (result !== outcome) {
                val state = coroutine.V(result)
                if (state !== COMPLETING_WAITING_CHILDREN) {
                    if (state is gx.r_2) {
                        throw state.a
                    }
                    outcome = unboxState(state)
                }
            }
            return outcome
        }

        @JvmStatic
        fun primaryLabel(paymentMethod: PaymentMethod?, context: Context): String {
            val displayName = when (paymentMethod) {
                is DomainCard -> paymentMethod.displayName
                is AccountPaymentMethod -> paymentMethod.displayName
                else -> null
            }
            // Falls back from the display name to the brandless displayText and then to an empty
            // string. Example: a card with no display name and last4 "4242" shows the
            // credit_card_display_format string built from "4242".
            return displayName ?: displayText(paymentMethod!!, context, false) ?: ""
        }

        @JvmStatic
        fun stateToInt(state: q5.k_2): Int {
            // Returns the ordinal unchanged for ordinals 0 to 5. Any other ordinal throws
            // NoWhenBranchMatchedException.
            return when (state.ordinal) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun contentDescription(paymentMethod: PaymentMethod?, context: Context): String {
            val description: String
            if (paymentMethod is CashPaymentMethod) {
                description = context.resources.getString(R.string.payment_method_pay_by_cash)
            } else if (paymentMethod is AccountPaymentMethod) {
                description = context.resources.getString(R.string.payment_method_pay_with_account)
            } else if (paymentMethod is DomainCard) {
                var prefix = ""
                // Brands with ordinals 0, 1, 2 and 4 are passed to the format string as the enum
                // value itself, so its toString is used. Every other brand uses the generic card
                // wording. The !! throws for a card with no brand.
                val ordinal = paymentMethod.brand!!.ordinal
                val brandName: Any = if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 4) {
                    context.resources.getString(R.string.payment_method_generic_card_accessibility)
                } else {
                    paymentMethod.brand!!
                }
                val displayName = paymentMethod.displayName
                if (displayName != null) {
                    prefix = displayName + " "
                }
                // Digits are joined with commas, so "4242" becomes "4,2,4,2". A display name of
                // "Work" adds the prefix "Work " in front of the formatted sentence.
                val last4 = paymentMethod.last4
                if (last4 != null) {
                    val digits = ArrayList<Char>(last4.length)
                    for (i in 0 until last4.length) {
                        digits.add(last4[i])
                    }
                    return prefix + context.resources.getString(
                        R.string.payment_method_card_ending_with_accessibility,
                        brandName,
                        digits.joinToString(","))
                }
                // Without last4, the description is the optional display-name prefix followed by
                // the plain card label.
                description = prefix + context.resources.getString(R.string.payment_method_card_label)
            } else if (paymentMethod is GooglePayPaymentMethod) {
                description = context.resources.getString(com.stripe.android.R.string.google_pay)
            } else if (paymentMethod is ApplePayPaymentMethod) {
                description = context.resources.getString(R.string.apple_pay)
            } else {
                description = ""
            }
            return description
        }

        @JvmStatic
        fun subtract(x: IntArray, y: IntArray, z: IntArray) {
            // When b10.c_2.s3 returns non-zero, the code subtracts 2^256 - p from z: minus 1 in
            // words 0 and 7, plus 1 in words 3 and 6. With any carry out of word 7 dropped, that
            // equals adding p modulo 2^256.
            if (b10.c_2.s3(x, y, z) != 0) {
                var c = (z[0].toLong() and 0xffffffffL) - 1L
                z[0] = c.toInt()
                c = c shr 32
                if (c != 0L) {
                    c += z[1].toLong() and 0xffffffffL
                    z[1] = c.toInt()
                    c = (c shr 32) + (z[2].toLong() and 0xffffffffL)
                    z[2] = c.toInt()
                    c = c shr 32
                }
                c += (z[3].toLong() and 0xffffffffL) + 1L
                z[3] = c.toInt()
                c = c shr 32
                if (c != 0L) {
                    c += z[4].toLong() and 0xffffffffL
                    z[4] = c.toInt()
                    c = (c shr 32) + (z[5].toLong() and 0xffffffffL)
                    z[5] = c.toInt()
                    c = c shr 32
                }
                c += (z[6].toLong() and 0xffffffffL) + 1L
                z[6] = c.toInt()
                z[7] = ((0xffffffffL and z[7].toLong()) - 1L + (c shr 32)).toInt()
            }
        }

        @JvmStatic
        fun getEnhancement(type: e0_2): e0_2? {
            // Only tw.s1_2 yields a value here. Every other type gives null, which makes
            // inheritEnhancement return its type with only the s1_2 unwrapping of wrapEnhancement
            // applied.
            return if (type is tw.s1_2) type.H() else null
        }

        @JvmStatic
        fun <K, V> toSingletonMap(map: Map<K, V>): Map<K, V> {
            // Keeps only the first entry in the map's iteration order. An empty map throws
            // NoSuchElementException from the iterator, and the returned map cannot be modified.
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        @JvmStatic
        fun getJavaClass(kClass: uu.d_2<*>): Class<*> {
            return (kClass as kotlin.jvm.internal.d_2).h()
        }

        @JvmStatic
        fun fontLoadingStrategyToString(value: Int): String {
            return if (value == 0) "Blocking"
            else if (value == 1) "Optional"
            else if (value == 2) "Async"
            else "Invalid(value=" + value + ")"
        }

        @JvmStatic
        fun getJavaObjectType(kClass: uu.d_2<*>): Class<*> {
            // Boxes primitive classes, so int becomes java.lang.Integer and void becomes
            // java.lang.Void. Non-primitive classes are returned as they are.
            var jClass: Class<*> = (kClass as kotlin.jvm.internal.d_2).h()
            if (!jClass.isPrimitive) {
                return jClass
            }
            when (jClass.name) {
                "double" -> jClass = java.lang.Double::class.java
                "int" -> jClass = java.lang.Integer::class.java
                "byte" -> jClass = java.lang.Byte::class.java
                "char" -> jClass = java.lang.Character::class.java
                "long" -> jClass = java.lang.Long::class.java
                "void" -> jClass = java.lang.Void::class.java
                "boolean" -> jClass = java.lang.Boolean::class.java
                "float" -> jClass = java.lang.Float::class.java
                "short" -> jClass = java.lang.Short::class.java
                else -> {}
            }
            return jClass
        }

        @JvmStatic
        fun toStringAsFixed(value: Float): String {
            // decimalPlaces is always 1. The value is scaled by 10, truncated, and raised by one
            // when the dropped part is at least 0.5. Example: 2.75 becomes 27.5, truncates to 27,
            // rounds to 28 and prints "2.8", while 3.14159 prints "3.1".
            val decimalPlaces = Math.max(1, 0)
            val factor = Math.pow(10.0, decimalPlaces.toDouble()).toFloat()
            val shifted = value * factor
            val truncated = shifted.toInt()
            val rounded = (if (shifted - truncated >= 0.5f) truncated + 1 else truncated) / factor
            return if (decimalPlaces > 0) rounded.toString() else rounded.toInt().toString()
        }

        @JvmStatic
        fun getJavaPrimitiveType(kClass: uu.d_2<*>): Class<*>? {
            // Reverse of getJavaObjectType: primitives come back unchanged, wrapper classes map to
            // their TYPE, and any other class, such as String, gives null.
            val jClass: Class<*> = (kClass as kotlin.jvm.internal.d_2).h()
            if (jClass.isPrimitive) {
                return jClass
            }
            when (jClass.name) {
                "java.lang.Integer" -> return java.lang.Integer.TYPE
                "java.lang.Float" -> return java.lang.Float.TYPE
                "java.lang.Short" -> return java.lang.Short.TYPE
                "java.lang.Character" -> return java.lang.Character.TYPE
                "java.lang.Boolean" -> return java.lang.Boolean.TYPE
                "java.lang.Byte" -> return java.lang.Byte.TYPE
                "java.lang.Long" -> return java.lang.Long.TYPE
                "java.lang.Void" -> return java.lang.Void.TYPE
                "java.lang.Double" -> return java.lang.Double.TYPE
                else -> {}
            }
            return null
        }

        @JvmStatic
        fun unboxState(state: Any?): Any? {
            // Only a gx.e1_2 with a non-null a is unwrapped. A gx.e1_2 holding null is returned as
            // the wrapper itself, and every other state passes through.
            val incomplete = state as? gx.e1_2
            if (incomplete != null) {
                val unboxed = incomplete.a
                if (unboxed != null) {
                    return unboxed
                }
            }
            return state
        }

        @JvmStatic
        fun sourceId(paymentMethod: PaymentMethod): String? {
            // Google Pay always gets the fixed id "google_pay". A card prefers dataSourceId and
            // falls back to id, and other methods use id directly.
            return when (paymentMethod) {
                is GooglePayPaymentMethod -> "google_pay"
                is DomainCard -> paymentMethod.dataSourceId ?: paymentMethod.id
                else -> paymentMethod.id
            }
        }

        @JvmStatic
        fun union(insets: c0.q1_2, other: c0.q1_2): c0.m1_2 {
            return c0.m1_2(insets, other)
        }

        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            // Finds the last value start + k * step that does not pass end, using remainders
            // forced non-negative. Example: start 0, end 10, step 3 gives remainders 1 and 0, a
            // difference of 1, and 9. When start is already past end in the step's direction, end
            // is returned unchanged.
            var last = end
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    val endRemainder = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val difference = (endRemainder - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (difference < 0) difference + step else difference
                }
            } else {
                // A negative step mirrors the positive case with modulus -step. Example: start 10,
                // end 0, step -3 gives remainders 1 and 0, so the last element is 0 + 1 = 1.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val modulus = -step
                    val startMod = start % modulus
                    val startRemainder = if (startMod < 0) startMod + modulus else startMod
                    val endMod = end % modulus
                    val difference = (startRemainder - (if (endMod < 0) endMod + modulus else endMod)) % modulus
                    last += if (difference < 0) difference + modulus else difference
                }
            }
            return last
        }

        @JvmStatic
        fun wrapEnhancement(type: t1_2, enhancement: e0_2?): t1_2 {
            // Recurses on H0() while the type is a tw.s1_2, so the wrapping below only ever
            // applies to a type that is not itself an s1_2.
            if (type is tw.s1_2) {
                return wrapEnhancement(type.H0(), enhancement)
            }
            // A null enhancement, or one equal to the type, returns the type unwrapped. Otherwise
            // tw.m0_2 is wrapped in tw.p0_2 and tw.y_2 in tw.a0_2, and any other kind throws
            // NoWhenBranchMatchedException.
            if (enhancement != null && enhancement != type) {
                val wrapped: t1_2 = when (type) {
                    is tw.m0_2 -> tw.p0_2(type, enhancement)
                    is tw.y_2 -> tw.a0_2(type, enhancement)
                    else -> throw NoWhenBranchMatchedException()
                }
                return wrapped
            }
            return type
        }

        @JvmStatic
        fun displayText(paymentMethod: PaymentMethod, context: Context, includeBrand: Boolean): String? {
            val text: String?
            if (paymentMethod is CashPaymentMethod) {
                text = context.resources.getString(R.string.payment_method_pay_by_cash)
            } else if (paymentMethod is AccountPaymentMethod) {
                text = context.resources.getString(R.string.payment_method_pay_with_account)
            } else if (paymentMethod is DomainCard) {
                // A card with last4 is formatted with credit_card_display_format. With
                // includeBrand and one of the seven listed brands, it becomes the brand name, " -
                // " and that number, while an unlisted or null brand keeps the plain number.
                val last4 = paymentMethod.last4
                if (last4 != null) {
                    val cardNumber = context.resources.getString(R.string.credit_card_display_format, last4)
                    if (includeBrand) {
                        val brandName = when (paymentMethod.brand) {
                            CardBrand.VISA -> context.resources.getString(R.string.credit_card_name_visa)
                            CardBrand.AMEX -> context.resources.getString(R.string.credit_card_name_amex)
                            CardBrand.MASTERCARD -> context.resources.getString(R.string.credit_card_name_mastercard)
                            CardBrand.DISCOVER -> context.resources.getString(R.string.credit_card_name_discover)
                            CardBrand.DINERS -> context.resources.getString(R.string.credit_card_name_diners)
                            CardBrand.JCB -> context.resources.getString(R.string.credit_card_name_jcb)
                            CardBrand.UNION_PAY -> context.resources.getString(R.string.credit_card_name_union)
                            else -> null
                        }
                        if (brandName != null) {
                            return brandName + " - " + cardNumber
                        }
                    }
                    text = cardNumber
                } else {
                    // A card without last4 falls back to the generic card label, and an unknown
                    // method type gives null.
                    text = context.resources.getString(R.string.payment_method_card_label)
                }
            } else if (paymentMethod is GooglePayPaymentMethod) {
                text = context.resources.getString(com.stripe.android.R.string.google_pay)
            } else if (paymentMethod is ApplePayPaymentMethod) {
                text = context.resources.getString(R.string.apple_pay)
            } else {
                text = null
            }
            return text
        }

        // Relative luminance Y for an L* of 50.
        @JvmStatic
        fun computeLstarY(): Float = Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f

        @JvmStatic
        fun signum(value: Int): Int {
            return if (value < 0) -1 else if (value > 0) 1 else 0
        }

        @JvmStatic
        fun sp(value: Double): Long {
            // All three overloads OR in 4294967296, which is 1 shl 32, above the raw float bits.
            // sp(1) is therefore 0x13F800000, and isUnspecified, which reads bits 32 to 39, is
            // false for every sp result.
            return packFloatBits(value.toFloat(), 4294967296L)
        }

        @JvmStatic
        fun sp(value: Float): Long {
            return packFloatBits(value, 4294967296L)
        }

        @JvmStatic
        fun sp(value: Int): Long {
            return packFloatBits(value.toFloat(), 4294967296L)
        }

        // Encodes the state of a UTF-8 sequence cut off at the end of the input.
        @JvmStatic
        fun incompleteStateFor(index: Int, limit: Int, bytes: ByteArray): Int {
            // byte1 is the lead byte just before index, and remaining counts the bytes from index
            // to limit. In signed form -12 is 0xF4 and -65 is 0xBF, so a lead above 0xF4 or a
            // continuation byte above 0xBF gives -1. Accepted bytes are packed with byte1 lowest
            // and each later byte 8 bits higher. partialIsValidUtf8 only calls this with 0, 1 or 2
            // bytes remaining.
            val byte1 = bytes[index - 1]
            val remaining = limit - index
            val malformed = -1
            if (remaining != 0) {
                if (remaining != 1) {
                    if (remaining != 2) {
                        throw AssertionError()
                    }
                    val byte2 = bytes[index]
                    val byte3 = bytes[index + 1]
                    return if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
                        (byte2.toInt() shl 8) xor byte1.toInt() xor (byte3.toInt() shl 16)
                    } else {
                        malformed
                    }
                }
                val byte2 = bytes[index]
                return if (byte1 <= -12 && byte2 <= -65) byte1.toInt() xor (byte2.toInt() shl 8) else malformed
            }
            return if (byte1 > -12) -1 else byte1.toInt()
        }

        @JvmStatic
        fun inheritEnhancement(type: t1_2, origin: e0_2): t1_2 {
            // Copies origin's enhancement, if it has one, onto type through wrapEnhancement.
            return wrapEnhancement(type, getEnhancement(origin))
        }

        @JvmStatic
        fun labLightnessToArgb(lightness: Float): Int {
            // Lightness below 1 maps straight to opaque black and above 99 to opaque white,
            // skipping the conversion.
            if (lightness < 1f) return 0xFF000000.toInt()
            if (lightness > 99f) return 0xFFFFFFFF.toInt()
            val yInput = (lightness + 16f) / 116f
            // Y uses the cube above lightness 8 and the linear branch below it. x and z test the
            // cube against 0.008856452 instead, and the two tests agree because (8 + 16) / 116
            // cubed is about 0.008856. Example: lightness 50 gives a cube of about 0.18419, so X,
            // Y and Z of about 17.51, 18.42 and 20.06 go to n3.a_2.a.
            val y =
                if (lightness > 8f) {
                    yInput * yInput * yInput
                } else {
                    lightness / 903.2963f
                }
            val cube = yInput * yInput * yInput
            val aboveEpsilon = cube > 0.008856452f
            val x = if (aboveEpsilon) cube else (yInput * 116f - 16f) / 903.2963f
            val z = if (!aboveEpsilon) (yInput * 116f - 16f) / 903.2963f else cube
            return n3.a_2.a(
                (x * whitePointD65[0]).toDouble(),
                (y * whitePointD65[1]).toDouble(),
                (z * whitePointD65[2]).toDouble())
        }

        @JvmStatic
        fun intToBackoffPolicy(value: Int): Int {
            // 0 maps to 1 and 1 to 2. Any other stored value throws instead of falling back to a
            // default.
            var policy = 1
            if (value != 0) {
                if (value != 1) {
                    throw IllegalArgumentException("Could not convert " + value + " to BackoffPolicy")
                }
                policy = 2
            }
            return policy
        }

        @JvmStatic
        fun intToNetworkType(value: Int): Int {
            // Inputs 0 to 4 map to 1 to 5. 5 maps to 6 only on API 30 and above and throws on
            // older releases, and any other input throws everywhere.
            var networkType = 1
            if (value != 0) {
                networkType = 2
                if (value != 1) {
                    networkType = 3
                    if (value != 2) {
                        networkType = 4
                        if (value != 3) {
                            networkType = 5
                            if (value != 4) {
                                if (Build.VERSION.SDK_INT < 30 || value != 5) {
                                    throw IllegalArgumentException("Could not convert " + value + " to NetworkType")
                                }
                                return 6
                            }
                        }
                    }
                }
            }
            return networkType
        }

        @JvmStatic
        fun intToOutOfQuotaPolicy(value: Int): Int {
            // Same mapping as intToBackoffPolicy: 0 to 1, 1 to 2, and anything else throws.
            var policy = 1
            if (value != 0) {
                if (value != 1) {
                    throw IllegalArgumentException("Could not convert " + value + " to OutOfQuotaPolicy")
                }
                policy = 2
            }
            return policy
        }

        @JvmStatic
        fun intToState(value: Int): q5.k_2 {
            return when (value) {
                0 -> q5.k_2.ENQUEUED
                1 -> q5.k_2.RUNNING
                2 -> q5.k_2.SUCCEEDED
                3 -> q5.k_2.FAILED
                4 -> q5.k_2.BLOCKED
                5 -> q5.k_2.CANCELLED
                else -> throw IllegalArgumentException("Could not convert " + value + " to State")
            }
        }

        @JvmStatic
        fun isBusiness(paymentMethod: PaymentMethod): Boolean {
            // A card is decided by its accountType. Any other method is business only when it is
            // an AccountPaymentMethod and not also cash, Google Pay or Apple Pay.
            return if (paymentMethod is DomainCard) {
                paymentMethod.accountType == AccountType.BUSINESS
            } else {
                !(paymentMethod is CashPaymentMethod || paymentMethod is GooglePayPaymentMethod || paymentMethod is ApplePayPaymentMethod) &&
                    paymentMethod is AccountPaymentMethod
            }
        }

        @JvmStatic
        fun isMappedIntrinsicCompanionObject(descriptor: dv.e_2): Boolean {
            val classIds = av.c_2.a
            // True only when fw.j_2.l accepts the descriptor and bu.y_2.E1 finds the f() of its
            // class id in av.c_2.a. A null class id is passed on as null.
            if (fw.j_2.l(descriptor)) {
                val mappedClassIds = av.c_2.a
                val classId = jw.b_2.f(descriptor)
                if (bu.y_2.E1(mappedClassIds, classId?.f())) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isOutMostLookaheadRoot(node: androidx.compose.ui.node.d_2): Boolean {
            // Requires node.q to be non-null. The node then counts when it has no parent, when its
            // parent's q is null, or when node.R1.b is true.
            if (node.q != null) {
                val parent = node.y()
                if (parent?.q == null || node.R1.b) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isOutOfBounds(change: w_2, size: Long): Boolean {
            val position = change.c
            val x = i1.c_2.d(position)
            val y = i1.c_2.e(position)
            val height = s2.m_2.b(size)
            // The width comes from the upper 32 bits of size and the height from s2.m_2.b. Edges
            // count as inside, so x exactly equal to the width is not out of bounds.
            return x < 0.0f || x > (size shr 32).toInt() || y < 0.0f || y > height
        }

        @JvmStatic
        fun isOutOfBounds(change: w_2, size: Long, extendedTouchPadding: Long): Boolean {
            val type = change.i
            // Only a change whose i equals 1 gets the extended bounds, and any other value uses
            // the plain check.
            if (type != 1) {
                return isOutOfBounds(change, size)
            }
            val position = change.c
            val x = i1.c_2.d(position)
            val y = i1.c_2.e(position)
            // The padding widens both sides of each axis. With a width of 100 and i1.f_2.d
            // returning 10, x may lie anywhere from -10 to 110.
            val minX = -i1.f_2.d(extendedTouchPadding)
            val maxX = i1.f_2.d(extendedTouchPadding) + (size shr 32).toInt()
            val minY = -i1.f_2.b(extendedTouchPadding)
            val height = s2.m_2.b(size).toFloat()
            val maxY = i1.f_2.b(extendedTouchPadding) + height
            return x < minX || x > maxX || y < minY || y > maxY
        }

        @JvmStatic
        fun isPersonal(paymentMethod: PaymentMethod): Boolean {
            // Cards need a PERSONAL accountType. Cash, Google Pay and Apple Pay always count as
            // personal, and every other method, accounts included, does not.
            if (paymentMethod is DomainCard) {
                if (paymentMethod.accountType != AccountType.PERSONAL) {
                    return false
                }
            } else if (!(paymentMethod is CashPaymentMethod || paymentMethod is GooglePayPaymentMethod) &&
                paymentMethod !is ApplePayPaymentMethod
            ) {
                val isAccount = paymentMethod is AccountPaymentMethod
                return false
            }
            return true
        }

        @JvmStatic
        fun animatable(initialValue: Float) = x.b_2(initialValue, x.n1_2.a_5, 0.01f, 8)

        @JvmStatic
        fun isPointOnCurve(x: BigInteger, y: BigInteger, spec: ECParameterSpec): Boolean {
            val curve = spec.curve
            val a = curve.a
            val b = curve.b
            // Only prime-field curves are accepted; an ECFieldF2m field fails the cast. Both sides
            // of y^2 = x^3 + a*x + b are reduced with mod, which never returns a negative value,
            // so the comparison is exact modulo p.
            val p = (curve.field as ECFieldFp).p
            return y.pow(2).mod(p) == x.pow(3).add(a.multiply(x)).add(b).mod(p)
        }

        @JvmStatic
        fun isTypeParameterRequiringMangling(type: e0_2): Boolean {
            val descriptor = type.N0().a()
            // Any descriptor that is not a type parameter ends the recursion with false.
            val typeParameter = descriptor as? dv.y0_2 ?: return false
            return requiresMangling(a10.s2_2.Y(typeParameter))
        }

        @JvmStatic
        fun packWithZero(value: Int): Long {
            val zero = r1.a_2.n
            // Puts value in the upper 32 bits and leaves the lower 32 bits zero, so
            // packWithZero(2) is 0x200000000.
            return (value.toLong() shl 32) or (0L and 0xffffffffL)
        }

        @JvmStatic
        fun isUnspecified(value: Long): Boolean {
            val unitTypes = s2.q_2.b
            // Only bits 32 to 39 are tested. Zero is unspecified, and any value with one of those
            // bits set, such as an sp result, is not.
            return (value and 0xff00000000L) == 0L
        }

        @JvmStatic
        fun newJob(): gx.c2_2 {
            return gx.c2_2(null)
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // Example: lerp(10, 20, 0.25) gives 5 + 7.5 = 12.5. Fractions outside 0 to 1
            // extrapolate rather than clamp.
            return fraction * stop + (1 - fraction) * start
        }

        @JvmStatic
        fun animateBorderStrokeAsState(
            enabled: Boolean,
            isError: Boolean,
            interactionSource: b0.k_2,
            colors: n0.h5_2,
            focusedBorderThickness: Float,
            unfocusedBorderThickness: Float,
            composer: q0.j_2,
            changed: Int,
        ): q0.e1_2<*> {
            composer.e(1097899920)
            val focused = a1.b_2.v(interactionSource, composer, changed shr 6 and 0xe)
            val indicatorColor = colors.d(enabled, isError, interactionSource, composer,
                (changed and 0xe) or (changed and 0x70) or (changed and 0x380) or (changed and 0x1c00))
            // The target thickness follows the focus state read for the interaction source.
            var targetThickness = focusedBorderThickness
            if (!(focused.value as Boolean)) {
                targetThickness = unfocusedBorderThickness
            }
            val thickness: q0.g3_2<*>
            // When enabled, the target goes through x.e_2.a with the spec from x.k_2.d(150, 0,
            // null, 6). When disabled, the unfocused thickness is used whatever the focus.
            if (enabled) {
                composer.e(1685712066)
                thickness = x.e_2.a(targetThickness, x.k_2.d(150, 0, null, 6), composer)
                composer.H()
            } else {
                composer.e(1685712164)
                thickness = a10.m0_2.q1(s2.f_2(unfocusedBorderThickness), composer)
                composer.H()
            }
            // The stroke combines the current thickness with the current indicator colour on each
            // run, and is wrapped by a10.m0_2.q1 for the caller.
            val borderStroke = a10.m0_2.q1(y.p_2((thickness.value as s2.f_2).c, j1.z0_2(indicatorColor.value.a)), composer)
            composer.H()
            return borderStroke
        }

        @JvmStatic
        fun srgbToLinear(color: Int): Float {
            // Applies the sRGB transfer curve to one 0 to 255 channel and scales the result to 0
            // to 100. Example: 255 gives 100, and 10 falls on the linear segment, giving 10 / 255
            // / 12.92 * 100, about 0.30.
            var sRGB: Float = color / 255.0f
            sRGB =
                if (sRGB <= 0.04045f) {
                    sRGB / 12.92f
                } else {
                    Math.pow(((sRGB + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
                }

            return sRGB * 100.0f
        }

        // Index of the lowest set bit, or -1 when none of the remaining low bits is set.
        @JvmStatic
        fun lowestSetBitIndex(value: Long): Int {
            // Narrows the search with 32, 16, 8 and 4 bit masks, shifting past each all-zero low
            // block, then tests the last four bits one by one. Example: 0x100 passes the 32 and 16
            // bit tests, skips an empty 8-bit block, leaves bits = 1 and returns 8.
            var bits = value
            var index: Int
            if ((0xffffffffL and bits) == 0L) {
                index = 32
                bits = bits shr 32
            } else {
                index = 0
            }
            if ((0xffffL and bits) == 0L) {
                index += 16
                bits = bits shr 16
            }
            if ((0xffL and bits) == 0L) {
                index += 8
                bits = bits shr 8
            }
            if ((0xfL and bits) == 0L) {
                index += 4
                bits = bits shr 4
            }
            if ((1L and bits) == 0L) {
                if ((2L and bits) != 0L) {
                    index++
                } else if ((4L and bits) != 0L) {
                    index += 2
                } else if ((bits and 8L) != 0L) {
                    index += 3
                } else {
                    index = -1
                }
            }
            return index
        }

        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            // Divides by 0.75 and adds one, so 12 gives 12 / 0.75 + 1 = 17. Sizes 0 to 2 simply
            // add one, sizes from 2^30 upward give Int.MAX_VALUE, and negative sizes come back
            // unchanged.
            var capacity = expectedSize
            if (capacity >= 0) {
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }

        @JvmStatic
        fun <T : Any> addIfNotNull(collection: AbstractCollection<in T>, element: T?) {
            if (element != null) {
                collection.add(element)
            }
        }

        @JvmStatic
        fun <K, V> mapOfPair(pair: Pair<K, V>): Map<K, V> {
            return Collections.singletonMap(pair.first, pair.second)
        }

        @JvmStatic
        fun addPInvTo(z: IntArray) {
            // Adds 2^256 - p, which is 2^224 - 2^192 - 2^96 + 1: plus 1 in words 0 and 7 and minus
            // 1 in words 3 and 6. Because the carry out of word 7 is discarded, the net effect is
            // subtracting p modulo 2^256, which is how reduce32 brings an overflowed value back
            // down.
            var c = (z[0].toLong() and 0xffffffffL) + 1L
            z[0] = c.toInt()
            c = c shr 32
            if (c != 0L) {
                c += z[1].toLong() and 0xffffffffL
                z[1] = c.toInt()
                c = (c shr 32) + (z[2].toLong() and 0xffffffffL)
                z[2] = c.toInt()
                c = c shr 32
            }
            c += (z[3].toLong() and 0xffffffffL) - 1L
            z[3] = c.toInt()
            c = c shr 32
            if (c != 0L) {
                c += z[4].toLong() and 0xffffffffL
                z[4] = c.toInt()
                c = (c shr 32) + (z[5].toLong() and 0xffffffffL)
                z[5] = c.toInt()
                c = c shr 32
            }
            c += (z[6].toLong() and 0xffffffffL) - 1L
            z[6] = c.toInt()
            z[7] = ((0xffffffffL and z[7].toLong()) + 1L + (c shr 32)).toInt()
        }

        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val defaultDatabasePath = context.getDatabasePath("androidx.work.workdb")
            // Runs only while the database file exists at the default path. A successful run
            // renames it away, so later calls do nothing, while a failed rename leaves it in place
            // for the next call.
            if (defaultDatabasePath.exists()) {
                q5.h_2.d().a(z_2.a, "Migrating WorkDatabase to the no-backup directory")

                val oldDatabasePath = context.getDatabasePath("androidx.work.workdb")
                val newDatabasePath =
                    File(
                        r5.a_2.a.a(context),
                        "androidx.work.workdb"
                    )

                val defaultPathPrefix = oldDatabasePath.path
                val newPathPrefix = newDatabasePath.path

                val suffixMap = z_2.b
                // Each suffix from z_2.b is appended to both paths to pair up the side files. The
                // main database pair is added last, so the side files are moved before the
                // database itself.
                val migrationPaths = suffixMap.associate {
                    File(defaultPathPrefix + it) to File(
                        newPathPrefix + it
                    )
                }

                (migrationPaths + (oldDatabasePath to newDatabasePath))
                    .forEach { (source, destination) ->
                        if (source.exists()) {
                            // An existing destination is only logged as a warning, and renameTo
                            // decides what happens to it. A failed rename is logged rather than
                            // thrown.
                            if (destination.exists()) {
                                q5.h_2.d().g(
                                    z_2.a,
                                    "Over-writing contents of $destination"
                                )
                            }

                            val renamed = source.renameTo(destination)
                            q5.h_2.d().a(
                                z_2.a,
                                if (renamed) "Migrated ${source}to $destination" else "Renaming $source to $destination failed"
                            )
                        }
                    }
            }
        }

        @JvmStatic
        fun addSuppressed(throwable: Throwable, exception: Throwable) {
            // Passing a throwable to itself is skipped, matching Throwable.addSuppressed, which
            // rejects self-suppression with IllegalArgumentException.
            if (throwable !== exception) {
                iu.b_2.a.a(throwable, exception)
            }
        }

        @JvmStatic
        fun multiply(x: IntArray, y: IntArray, z: IntArray) {
            // Same shape as square: b10.c_2.B2 fills a 16-word scratch array from x and y, and
            // reduce folds it into z, so z may be the same array as x or y.
            val product = IntArray(16)
            b10.c_2.B2(x, y, product)
            reduce(product, z)
        }

        @JvmStatic
        fun isSameClass(first: Any, second: Any): Boolean {
            // Compares runtime classes by identity, so instances of a subclass and of its parent
            // never match.
            return first.javaClass === second.javaClass
        }

        @JvmStatic
        fun observeAsState(liveData: androidx.lifecycle.m0_2<*>, initial: Any?, composer: q0.j_2): q0.e1_2<*> {
            composer.e(411178300)
            val lifecycleOwner = composer.v(z1.l0_2.d_4) as h0_2
            composer.e(-492369756)
            var remembered = composer.f()
            val empty = q0.j_2.a_2.a
            // A new state is built only when composer.f() returns the q0.j_2.a_2.a sentinel, and
            // it is then stored with composer.C. It starts from the LiveData value when
            // isInitialized is true, even if that value is null, and from initial otherwise.
            if (remembered === empty) {
                remembered = a10.m0_2.d1(if (liveData.isInitialized()) liveData.value else initial)
                composer.C(remembered)
            }
            composer.H()
            val state = remembered as q0.e1_2<*>
            val effect = z0.c_2(liveData, lifecycleOwner, state)
            val composition = q0.l0_2.a
            composer.e(1429097729)
            composer.e(511388516)
            // The effect holder is stored again when composer.J reports a change for the LiveData
            // or the lifecycle owner, or when the slot still holds the sentinel.
            val changed = composer.J(liveData) or composer.J(lifecycleOwner)
            val cached = composer.f()
            if (changed || cached === empty) {
                composer.C(q0.h0_2(effect))
            }
            composer.H()
            composer.H()
            composer.H()
            return state
        }

        @JvmStatic
        fun binarySearch(array: IntArray, value: Int): Int {
            // The array must be sorted ascending. A hit returns an index holding the value, which
            // with duplicates may be any of them, and ushr 1 keeps the midpoint correct even if
            // low + high overflows.
            var high = array.size - 1
            var low = 0
            while (low <= high) {
                val middle = (low + high) ushr 1
                val middleValue = array[middle]
                if (value > middleValue) {
                    low = middle + 1
                    continue
                }
                if (value >= middleValue) {
                    return middle
                }
                high = middle - 1
            }
            // A miss returns -(insertion point + 1). Example: searching 4 in [1, 3, 5] ends with
            // low = 2 and returns -3.
            low++
            return -low
        }

        @JvmStatic
        fun observeAsState(liveData: androidx.lifecycle.m0_2<*>, composer: q0.j_2): q0.e1_2<*> {
            composer.e(-2027206144)
            // Passes liveData.value itself as the initial value, so the state starts from whatever
            // the LiveData reports at that moment.
            val state = observeAsState(liveData, liveData.value, composer)
            composer.H()
            return state
        }

        @JvmStatic
        fun build(builder: cu.b_2<*, *>): cu.b_2<*, *> {
            var result = builder
            result.b()
            result.F1 = true
            // After b() and F1 are applied, a builder whose Z is zero or below is replaced by the
            // shared cu.b_2.G1 instance.
            if (result.Z <= 0) {
                result = cu.b_2.G1
            }
            return result
        }

        @JvmStatic
        fun packFloatBits(value: Float, prev: Long): Long {
            // The float bits are masked to 32 unsigned bits before the OR. Without the mask, a
            // negative float such as -1f (bits 0xBF800000) would sign-extend, set every upper bit
            // and swamp prev.
            val packed = prev or (java.lang.Float.floatToIntBits(value).toLong() and 4294967295L)
            val unitTypes = s2.q_2.b
            return packed
        }

        @JvmStatic
        fun deserializeUris(data: ByteArray): LinkedHashSet<q5.b_2.a_2> {
            val uris = LinkedHashSet<q5.b_2.a_2>()
            // An empty array returns an empty set without opening any stream.
            if (data.isEmpty()) return uris

            val bis = ByteArrayInputStream(data)
            bis.use {
                try {
                    ObjectInputStream(bis).use { ois ->
                        val count = ois.readInt()
                        // The format is an int count followed by that many pairs of a UTF string
                        // and a boolean. The LinkedHashSet keeps them in the order they were read.
                        for (i in 0 until count) {
                            val uriString = ois.readUTF()
                            val isTriggerForDescendants = ois.readBoolean()
                            uris.add(q5.b_2.a_2(isTriggerForDescendants, Uri.parse(uriString)))
                        }
                    }
                } catch (e: IOException) {
                    // An IOException is only printed, so entries added before it are returned and
                    // the rest are lost.
                    e.printStackTrace()
                }
            }
            return uris
        }

        // Returns 0 when the bytes are well-formed UTF-8, -1 when malformed, else the state of a trailing partial sequence.
        @JvmStatic
        fun partialIsValidUtf8(start: Int, limit: Int, bytes: ByteArray): Int {
            var index = start
            // Skips the leading run of ASCII bytes, whose signed values are non-negative.
            while (index < limit && bytes[index] >= 0) {
                index++
            }
            val complete = 0
            if (index < limit) {
                while (index < limit) {
                    var next = index + 1
                    val byte1 = bytes[index]
                    if (byte1 < 0) {
                        // A lead below -32 (0xE0) starts a two-byte sequence. It must be at least
                        // -62 (0xC2), which rejects the overlong leads 0xC0 and 0xC1 as well as
                        // stray continuation bytes. A two-byte lead sitting at the very end
                        // returns the lead byte itself as the state.
                        if (byte1 < -32) {
                            if (next >= limit) {
                                return byte1.toInt()
                            }
                            if (byte1 >= -62) {
                                index = next + 1
                                if (bytes[next] <= -65) {
                                    continue
                                }
                            }
                            return -1
                        }
                        // A lead below -16 (0xF0) starts a three-byte sequence. After 0xE0 the
                        // second byte must be at least -96 (0xA0), rejecting overlong forms, and
                        // after 0xED it must be below 0xA0, rejecting surrogates.
                        if (byte1 < -16) {
                            if (next >= limit - 1) {
                                return incompleteStateFor(next, limit, bytes)
                            }
                            val afterSecond = next + 1
                            val byte2 = bytes[next]
                            if (byte2 <= -65 && (byte1.toInt() != -32 || byte2 >= -96) && (byte1.toInt() != -19 || byte2 < -96)) {
                                index = afterSecond + 1
                                if (bytes[afterSecond] <= -65) {
                                    continue
                                }
                            }
                            return -1
                        }
                        // For four-byte leads, adding 112 (0x70) to the second byte and placing
                        // the lead's low four bits at bit 28 makes the shifted sum non-zero for
                        // any lead above 0xF4 or any out-of-range second byte. Examples: 0x80
                        // after 0xF0 gives -16 and fails, 0x90 after 0xF0 gives 0 and passes, and
                        // 0x90 after 0xF4 gives 0x40000000 and fails.
                        if (next >= limit - 2) {
                            return incompleteStateFor(next, limit, bytes)
                        }
                        val afterSecond = next + 1
                        var byte2 = bytes[next].toInt()
                        if (byte2 > -65) {
                            return -1
                        }
                        byte2 += 112
                        if ((byte2 + (byte1.toInt() shl 28)) shr 30 != 0) {
                            return -1
                        }
                        val afterThird = afterSecond + 1
                        if (bytes[afterSecond] > -65) {
                            return -1
                        }
                        // next moves past the fourth byte, so the loop resumes at the following
                        // lead.
                        next = afterThird + 1
                        if (bytes[afterThird] > -65) {
                            return -1
                        }
                    }
                    index = next
                }
                // Reaching limit with every sequence complete returns 0.
                return complete
            }
            return complete
        }

        @JvmStatic
        fun horizontalPosition(density: s2.c_2, left: Int, top: Int, right: Int, bottom: Int, position: Int, size: Int): Float {
            return position.toFloat() - 0
        }

        @JvmStatic
        fun positionChangeInternal(change: w_2, ignoreConsumed: Boolean): Long {
            val previousPosition = change.g
            var offset = i1.c_2.g(change.c, previousPosition)
            // The ignoreConsumed flag decides whether change.b() may replace the computed offset
            // with i1.c_2.b.
            if (!ignoreConsumed && change.b()) {
                val offsetMarker = i1.c_2.e
                offset = i1.c_2.b
            }
            return offset
        }

        @JvmStatic
        fun isSupportedPaymentMethod(paymentMethod: PaymentMethod): Boolean {
            // Cards, Google Pay and account methods are supported. Cash, Apple Pay and any other
            // type are not.
            return if (!(paymentMethod is DomainCard || paymentMethod is GooglePayPaymentMethod)) {
                paymentMethod is AccountPaymentMethod
            } else {
                true
            }
        }

        // Reduces a 16-word product modulo the P-256 prime into eight words.
        @JvmStatic
        fun reduce(xx: IntArray, z: IntArray) {
            // xx holds a 512-bit value as sixteen little-endian words. Words 8 to 15 are folded
            // into the lower eight using 2^256 ≡ 2^224 - 2^192 - 2^96 + 1 modulo p, with the t
            // values collecting the signed sums that land on each word.
            val xx08 = xx[8].toLong() and 0xffffffffL
            val xx09 = xx[9].toLong() and 0xffffffffL
            val xx10 = xx[10].toLong() and 0xffffffffL
            val xx11 = xx[11].toLong() and 0xffffffffL
            val xx12 = xx[12].toLong() and 0xffffffffL
            val xx13 = xx[13].toLong() and 0xffffffffL
            val word14 = xx[14]
            val word15 = xx[15]
            val xx14 = word14.toLong() and 0xffffffffL
            val xx15 = word15.toLong() and 0xffffffffL
            // The 6 subtracted here reaches words 0 and 7 with a minus sign and words 3 and 6 with
            // a plus sign, a total of -6 * (2^224 - 2^192 - 2^96 + 1). The +6 in the reduce32 call
            // adds exactly that back, so the bias cancels modulo p.
            val t0 = xx08 - 6L
            val t1 = xx09 + xx10
            val t2 = xx10 + xx11 - xx15
            val t3 = xx11 + xx12
            val t4 = xx12 + xx13
            val t5 = xx13 + xx14
            val t6 = xx14 + xx15
            val t7 = t5 - (t0 + xx09)
            // c carries a signed value between words, and shr 32 is arithmetic, so a negative
            // running sum passes a borrow upward.
            var c = (xx[0].toLong() and 0xffffffffL) - t3 - t7 + 0L
            z[0] = c.toInt()
            c = (xx[1].toLong() and 0xffffffffL) + t1 - t4 - t6 + (c shr 32)
            z[1] = c.toInt()
            c = (xx[2].toLong() and 0xffffffffL) + t2 - t5 + (c shr 32)
            z[2] = c.toInt()
            c = (xx[3].toLong() and 0xffffffffL) + (t3 shl 1) + t7 - t6 + (c shr 32)
            z[3] = c.toInt()
            c = (xx[4].toLong() and 0xffffffffL) + (t4 shl 1) + xx14 - t1 + (c shr 32)
            z[4] = c.toInt()
            c = (xx[5].toLong() and 0xffffffffL) + (t5 shl 1) - t2 + (c shr 32)
            z[5] = c.toInt()
            c = (xx[6].toLong() and 0xffffffffL) + (t6 shl 1) + t7 + (c shr 32)
            z[6] = c.toInt()
            c = (xx[7].toLong() and 0xffffffffL) + (xx15 shl 1) + t0 - t2 - t4 + (c shr 32)
            z[7] = c.toInt()
            // The carry out of word 7, plus the compensating 6, is handed to reduce32 as the
            // multiple of 2^256 still to fold in.
            reduce32(z, ((c shr 32) + 6L).toInt())
        }
    }
}
