/*
 * Groups unrelated helpers behind one class that implements eleven interfaces. The companion
 * object holds shared state and most of the logic. Several helpers do arithmetic on 6-word
 * little-endian IntArrays: multiplyField, square and squareTimes build a 12-word product through
 * b10.c_2 and fold it back to 6 words with reduceField. reduceField and addSmallValue may finish
 * with incrementCounter. Other companion helpers write View flags through a reflected field cached
 * on first use, render a Drawable into a Bitmap and fill defaults into a g2.y_2. The instance
 * methods check eligibility, print Sentry log lines to standard output and return JCA factories by
 * algorithm name.
 */
package app.support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View

import com.ralvirex.taxibooker.lataxis.newcastle.R

import app.eligibility.EligibilityChecker
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.z3_2
import payment2.PatternCheck
import eligibility.EligibilityRequest

import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.util.concurrent.ConcurrentSkipListMap

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * The class has no instance fields, so every instance behaves the same. The reflected Field cache
 * lives in the companion and is shared by all of them.
 */
class DispatcherProvider : EligibilityChecker,
    PatternCheck,
    z3_2,
    ILogger,
    io.sentry.transport.e_2,
    io.sentry.hints.m_2,
    r00.b_2,
    nb.m_2,
    r7.a_2,
    w7.b_2,
    x3.p0_2 {

    /**
     * The first call looks up View.mViewFlags and caches the result, or caches null if the field
     * is missing. Every later call reuses that cached result. When no field is cached, the call
     * does nothing.
     */
    fun setViewFlags(value: Int, view: View) {
        if (!viewFlagsFieldResolved) {
            viewFlagsField = try {
                View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
                null
            }
            // This is set even when the lookup failed, so a missing field is looked up and logged
            // only once rather than on every call.
            viewFlagsFieldResolved = true
        }
        val vField = viewFlagsField
        if (vField != null) {
            try {
                val flags = vField.getInt(view)
                // Bits 2 and 3 (mask 0xc) of the current flags are cleared before value is ORed
                // in; the other current bits are kept. Example: flags 15 and value 4 gives (15 and
                // ~12) or 4 = 3 or 4 = 7.
                vField.setInt(view, value or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
                // 标志保持不变
            }
        }
    }

    companion object {
        /**
         * This is the cached reflected field, or null when the lookup failed. It is meaningful
         * only once viewFlagsFieldResolved is true.
         */
        var viewFlagsField: Field? = null
        var viewFlagsFieldResolved: Boolean = false
        val INSTANCE = DispatcherProvider()
        val SECOND_INSTANCE = DispatcherProvider()

        val noneState = a3.d_2("NONE", 5)
        val pendingState = a3.d_2("PENDING", 5)
        /**
         * Six words, least significant first. C1 compares the reduced result against these words
         * in reduceField and addSmallValue.
         */
        val reduceConstantsA = intArrayOf(-1, -1, -2, -1, -1, -1)
        val reduceConstantsExt = intArrayOf(1, 0, 2, 0, 1, 0, -2, -1, -3, -1, -1, -1)
        val reduceConstantsExtInverse = intArrayOf(-1, -1, -3, -1, -2, -1, 1, 0, 2)

        val errorCode1008 = t1.b_2(1008)

        /**
         * A null argument is replaced by a1.b_2.Z before wrapping, so jx.y0_2 never receives null
         * from here.
         */
        fun wrapNullable(value: Any?) = jx.y0_2(value ?: a1.b_2.Z)
        /**
         * The result is the method name, then the parameter descriptors concatenated inside
         * parentheses with no separator, then the return descriptor. Each descriptor comes from
         * jv.d_2.b. Example: name foo, with parameters mapped to A and B and the return type
         * mapped to C, gives foo(AB)C.
         */
        fun methodSignature(method: Method): String {
            return buildString {
                append(method.name)
                append(
                    method.parameterTypes.joinToString(
                        prefix = "(",
                        postfix = ")",
                        separator = ""
                    ) { jv.d_2.b(it) }
                )
                append(jv.d_2.b(method.returnType))
            }
        }

        /**
         * Adds 1 to word 0 and 1 to word 2 with carries, which is 2^64 + 1 in total. Each step
         * uses a Long so that t shr 32 is the carry. Example: x[0] = 0xffffffff gives t = 2^32, so
         * x[0] becomes 0 and 1 carries into x[1].
         */
        fun incrementCounter(x: IntArray) {
            var t: Long = (x[0].toLong() and 0xffffffffL) + 1L
            x[0] = t.toInt()
            t = t shr 32
            if (t != 0L) {
                t += x[1].toLong() and 0xffffffffL
                x[1] = t.toInt()
                t = t shr 32
            }
            // The +1 into word 2 is added whether or not word 1 overflowed. Only the carry from
            // word 1 is conditional.
            t += (x[2].toLong() and 0xffffffffL) + 1L
            x[2] = t.toInt()
            t = t shr 32
            if (t != 0L) {
                // A carry out of word 2 is passed to I1 with arguments 6 and 3, so it continues
                // upward from word 3.
                b10.c_2.I1(6, 3, x)
            }
        }

        fun negateTruncated(value: Float): Int {
            // Positive values go to ceil and negative values to floor, so rounding is away from
            // zero before the sign flips. Examples: 2.7 gives -3 and -2.2 gives 3. NaN is not
            // below zero, so ceil(NaN).toInt() gives 0.
            val safe = if (!(value < 0.0f)) ceil(value) else floor(value)
            return safe.toInt() * -1
        }

        fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: q6.e_2,
            scale: Int,
            allowInexactSize: Boolean,
        ): Bitmap {
            // 尝试通过 allowInexactSize 重用现有的 bitmap。
            if (drawable is BitmapDrawable) {
                // The BitmapDrawable's own bitmap is returned as is when its config matches and
                // its size is acceptable. Otherwise the code draws into a new bitmap below.
                val bitmap = drawable.bitmap
                // On API 26 and above, HARDWARE is replaced by ARGB_8888, since a hardware bitmap
                // cannot be drawn into through Canvas. A null config also falls back to ARGB_8888.
                val safeConfig = config.takeIf { it != null && (Build.VERSION.SDK_INT < 26 || it != Bitmap.Config.HARDWARE) }
                    ?: Bitmap.Config.ARGB_8888
                val isSameConfig = (bitmap.config == safeConfig)
                // When h8.b_2.Y(size) holds, the bitmap's own dimensions are the target. Otherwise
                // u6.d_2.d derives each dimension from size and scale.
                val dstWidth = if (h8.b_2.Y(size)) bitmap.width else u6.d_2.d(size.a, scale)
                val dstHeight = if (h8.b_2.Y(size)) bitmap.height else u6.d_2.d(size.b, scale)
                // 检查 bitmap 是否足够大以提供适当大小的源像素。
                if (isSameConfig && (allowInexactSize || ConfigHolder.sizeMultiplier(
                        bitmap.width,
                        bitmap.height,
                        dstWidth,
                        dstHeight,
                        scale
                    ) == 1.0)
                ) {
                    return bitmap
                }
            }

            // 绘制 Drawable 到其所需大小（或者 Drawable 的大小，如果没有指定大小）的 bitmap 到画布中。
            val safeDrawable = drawable.mutate()
            val validConfigs = u6.d_2.a
            // A width or height of zero or less, such as the -1 a ColorDrawable reports, falls
            // back to 512 pixels.
            val srcWidth = ((safeDrawable as? BitmapDrawable)?.bitmap?.width
                ?: safeDrawable.intrinsicWidth).takeIf { it > 0 } ?: 512
            val srcHeight = ((safeDrawable as? BitmapDrawable)?.bitmap?.height
                ?: safeDrawable.intrinsicHeight).takeIf { it > 0 } ?: 512
            val dstWidth = if (h8.b_2.Y(size)) srcWidth else u6.d_2.d(size.a, scale)
            val dstHeight = if (h8.b_2.Y(size)) srcHeight else u6.d_2.d(size.b, scale)
            // The output keeps the source aspect ratio. Example: a 100x50 source with multiplier
            // 2.0 becomes 200x100 after roundToInt.
            val scaleFactor = ConfigHolder.sizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)
            val safeWidth = (srcWidth * scaleFactor).roundToInt()
            val safeHeight = (srcHeight * scaleFactor).roundToInt()

            val bitmap = Bitmap.createBitmap(
                safeWidth,
                safeHeight,
                if (config != null && (Build.VERSION.SDK_INT < 26 || config != Bitmap.Config.HARDWARE)) {
                    config
                } else {
                    Bitmap.Config.ARGB_8888
                }
            )
            // getBounds may return the drawable's own Rect, which setBounds overwrites. The four
            // ints are therefore copied out before the bounds change.
            val oldBounds = safeDrawable.bounds
            val oldLeft = oldBounds.left
            val oldTop = oldBounds.top
            val oldRight = oldBounds.right
            val oldBottom = oldBounds.bottom
            safeDrawable.setBounds(0, 0, safeWidth, safeHeight)
            safeDrawable.draw(Canvas(bitmap))
            // The caller's bounds are restored, so the drawable can still be drawn where it was
            // laid out.
            safeDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
            return bitmap
        }

        fun mapDirection(direction: tw.u1_2): ww.q_2 {
            // Only ordinals 0 to 2 are mapped. Adding a constant to tw.u1_2 without a branch here
            // makes this throw.
            return when (direction.ordinal) {
                0 -> ww.q_2.INV
                1 -> ww.q_2.IN
                2 -> ww.q_2.OUT
                else -> throw NoWhenBranchMatchedException()
            }
        }

        fun drawChildren(
            node: g2.f_2,
            childDrawScope: j1.s_2,
            canvas: j1.q_2,
            parentLayerAlpha: Float,
            parentLayerTransform: j1.v0_2?,
            parentClipPath: r2.i_2?,
            parentLayerPaint: l1.g_2?,
            style: Int,
        ) {
            val children = node.h
            for (i in children.indices) {
                // Every child must be a g2.i_2; any other type throws ClassCastException.
                val child = children[i] as g2.i_2
                child.a.s(
                    childDrawScope,
                    canvas,
                    parentLayerAlpha,
                    parentLayerTransform,
                    parentClipPath,
                    parentLayerPaint,
                    style,
                )
                // This runs after each child is drawn, with 0 and that child's a() value. Its
                // effect therefore builds up across children in list order.
                childDrawScope.p(0.0f, child.a.a())
            }
        }

        fun getPoolingContainerListener(view: View): d4.a_2 {
            // The listener is stored in the view's tag, so repeated calls for the same view return
            // the same instance. The first call creates it.
            var listener = view.getTag(R.id.pooling_container_listener_holder_tag) as d4.a_2?
            if (listener == null) {
                listener = d4.a_2()
                view.setTag(R.id.pooling_container_listener_holder_tag, listener)
            }
            return listener
        }

        fun notifyListener(dataSource: x2.p_2, state: x2.i_2.b_2) {
            dataSource.a(state, 0, 0)
        }

        /**
         * Both inputs must have at least 6 words. The 12-word product is reduced back into result.
         */
        fun multiplyField(left: IntArray, right: IntArray, result: IntArray) {
            val wideResult = IntArray(12)
            b10.c_2.z2(left, right, wideResult)
            reduceField(wideResult, result)
        }

        /**
         * The comparison is exact and case-sensitive, so "get" or "head" in lower case returns
         * true.
         */
        fun requiresBody(method: String) = !(method == "GET" || method == "HEAD")

        /**
         * A gx.r_2 is turned into a failure result built from its field a. Any other value,
         * including null, passes through unchanged.
         */
        fun unwrapValue(rawValue: Any?): Any? = if (rawValue is gx.r_2) ResultSupport.failureResult(rawValue.a) else rawValue

        /**
         * 将 12 个字的 [in] 按 [reduceConstantsA] 表示的模数约减为 6 个字，写入 [out]。
         */
        fun reduceField(`in`: IntArray, out: IntArray) {
            // Words 6 to 11 are read as unsigned values. Their sums, plus a carry, stay far below
            // Long range, so no intermediate step overflows.
            val n6: Long = `in`[6].toLong() and 0xffffffffL
            val n7: Long = `in`[7].toLong() and 0xffffffffL
            val n8: Long = `in`[8].toLong() and 0xffffffffL
            val n9: Long = `in`[9].toLong() and 0xffffffffL
            val n10: Long = `in`[10].toLong() and 0xffffffffL
            val n11: Long = `in`[11].toLong() and 0xffffffffL

            // Word 0 takes n6 + n10 and word 1 takes n7 + n11. Words 2 and 3 also add n8 and n9.
            // Words 4 and 5 take n8 + n10 and n9 + n11.
            val s0 = n10 + n6
            val s1 = n11 + n7

            val c0 = (`in`[0].toLong() and 0xffffffffL) + s0
            // Words 0 and 2 are held back, not stored yet, because the carry out of word 5 must
            // still be added at those two positions.
            val r0 = c0.toInt()
            val c1 = (`in`[1].toLong() and 0xffffffffL) + s1 + (c0 shr 32)
            val r1 = c1.toInt()
            out[1] = r1

            val s2 = s0 + n8
            val s3 = s1 + n9

            val c2 = (`in`[2].toLong() and 0xffffffffL) + s2 + (c1 shr 32)
            val c3 = (`in`[3].toLong() and 0xffffffffL) + s3 + (c2 shr 32)
            out[3] = c3.toInt()
            // s2 - n6 is never negative, since s2 already contains n6.
            val c4 = (`in`[4].toLong() and 0xffffffffL) + (s2 - n6) + (c3 shr 32)
            out[4] = c4.toInt()
            val c5 = (`in`[5].toLong() and 0xffffffffL) + (s3 - n7) + (c4 shr 32)
            out[5] = c5.toInt()

            // The carry out of the top word is folded back in at words 0 and 2. The carry into
            // word 1 happens only if word 0 overflows.
            val carry = c5 shr 32
            var cc2 = (c2 and 0xffffffffL) + carry
            val cc0 = carry + (r0.toLong() and 0xffffffffL)
            out[0] = cc0.toInt()
            val cc1 = cc0 shr 32
            if (cc1 != 0L) {
                val t = cc1 + (r1.toLong() and 0xffffffffL)
                out[1] = t.toInt()
                cc2 += t shr 32
            }
            out[2] = cc2.toInt()

            // && binds tighter than ||. A final incrementCounter runs either when the carry out of
            // word 2 propagates past word 5, or when word 5 is all ones and C1 holds against
            // reduceConstantsA.
            if (cc2 shr 32 != 0L && b10.c_2.I1(6, 3, out) != 0 || out[5] == -1 && b10.c_2.C1(
                    out,
                    reduceConstantsA
                )
            ) {
                incrementCounter(out)
            }
        }

        fun addSmallValue(x: IntArray, value: Int) {
            // value is treated as unsigned and added at words 0 and 2. When value is 0, cc stays
            // 0, so only the all-ones check can trigger the final correction.
            var v = value
            var cc: Long = 0
            if (v != 0) {
                cc = v.toLong() and 0xffffffffL
                cc += x[0].toLong() and 0xffffffffL
                x[0] = cc.toInt()
                cc = cc shr 32
                if (cc != 0L) {
                    cc += x[1].toLong() and 0xffffffffL
                    x[1] = cc.toInt()
                    cc = cc shr 32
                }
                cc += (x[2].toLong() and 0xffffffffL) + (v.toLong() and 0xffffffffL)
                x[2] = cc.toInt()
                cc = cc shr 32
            }
            if (cc != 0L && b10.c_2.I1(6, 3, x) != 0 || x[5] == -1 && b10.c_2.C1(x, reduceConstantsA)) {
                incrementCounter(x)
            }
        }

        val EMPTY_INTS = IntArray(0)
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        /**
         * Each field of normalized.a and normalized.b is copied, with null, sentinel or fa.d_2.n0
         * values replaced by defaults. normalized.c is passed through untouched.
         */
        fun buildState(normalized: g2.y_2, defaultSpeakingMode: s2.o_2): g2.y_2 {
            val baseCfg = normalized.a
            val baseEncoding = baseCfg.a.a(g2.t_2.c)
            val baseSpeakingMode = baseCfg.b.takeUnless { fa.d_2.n0(it) }
                ?: g2.u_2.a
            val baseCharset = baseCfg.c ?: l2.a0_2.X
            val baseRunningMode = baseCfg.d?.a ?: 0
            val baseRecordingMode = baseCfg.e?.a ?: 1
            val baseRequestMethod = baseCfg.f ?: l2.k_2.c
            val baseUrl = baseCfg.g ?: ""
            val baseTimeout = baseCfg.h.takeUnless { fa.d_2.n0(it) }
                ?: g2.u_2.b
            val baseCustomDnsTimeout = baseCfg.i?.a ?: 0.0f
            val baseLocalDnsTransport = r2.a_2(baseCustomDnsTimeout)
            val baseCresStatusBarVisible = baseCfg.j ?: r2.n_2.c
            val baseSentrySamplingRate = baseCfg.k ?: n2.g_2.a.b()
            val baseTraceSampler = baseCfg.l
            // A trace sampler equal to j1.v_2.i is replaced by g2.u_2.c; any other value is kept.
            val baseSessionSamplingMode = if (baseTraceSampler == j1.v_2.i) g2.u_2.c else baseTraceSampler
            val baseOnStateChange = baseCfg.m ?: r2.i_2.b
            val baseUrlFn = baseCfg.n ?: j1.v0_2.d
            val baseErrorCode = baseCfg.o
            val baseSessionSamplingRate = baseCfg.p ?: l1.i_2.a

            val baseSettings = g2.s_2(
                baseEncoding,
                baseSpeakingMode,
                baseCharset,
                l2.t_2(baseRunningMode),
                l2.u_2(baseRecordingMode),
                baseRequestMethod,
                baseUrl,
                baseTimeout,
                baseLocalDnsTransport,
                baseCresStatusBarVisible,
                baseSentrySamplingRate,
                baseSessionSamplingMode,
                baseOnStateChange,
                baseUrlFn,
                baseErrorCode,
                baseSessionSamplingRate
            )

            val params = normalized.b
            val gsa = params.a.takeUnless { it == Int.MIN_VALUE } ?: 5
            // Values 3 and Int.MIN_VALUE are remapped by the ordinal of defaultSpeakingMode, and
            // any other value is kept. Example: 3 with ordinal 1 gives 5, and Int.MIN_VALUE with
            // ordinal 0 gives 1.
            val apn = when (params.b) {
                3 -> when (defaultSpeakingMode.ordinal) {
                    0 -> 4
                    1 -> 5
                    else -> throw NoWhenBranchMatchedException()
                }
                Int.MIN_VALUE -> when (defaultSpeakingMode.ordinal) {
                    0 -> 1
                    1 -> 2
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> params.b
            }
            val age = params.c.takeUnless { fa.d_2.n0(it) } ?: g2.n_2.a
            val gend = params.d ?: r2.o_2.c
            val ir = params.e
            val dnt = params.f
            // A value of 0 means the default r2.e_2.b is used, while Int.MIN_VALUE is the sentinel
            // for gsa and deviceConnection.
            val lmt = params.g.takeUnless { it == 0 } ?: r2.e_2.b
            val deviceConnection = params.h.takeUnless { it == Int.MIN_VALUE } ?: 1
            val packetSniffSourceAllow = params.i ?: r2.p_2.c

            val baseParams = g2.m_2(
                gsa,
                apn,
                age,
                gend,
                ir,
                dnt,
                lmt,
                deviceConnection,
                packetSniffSourceAllow
            )
            return g2.y_2(baseSettings, baseParams, normalized.c)
        }

        /**
         * 对 [x] 连续平方 [pow] 次，结果写入 [out]。
         */
        fun squareTimes(pow: Int, x: IntArray, out: IntArray) {
            // The loop squares and reduces before it checks n, so pow of 0 or less still squares
            // once. Example: pow 3 gives x^8 through x^2 and x^4.
            val wideResult = IntArray(12)
            b10.c_2.f3(x, wideResult)
            var n = pow
            while (true) {
                reduceField(wideResult, out)
                n--
                if (n <= 0) {
                    break
                }
                b10.c_2.f3(out, wideResult)
            }
        }

        fun square(x: IntArray, out: IntArray) {
            val wideResult = IntArray(12)
            b10.c_2.f3(x, wideResult)
            reduceField(wideResult, out)
        }

        fun subtractField(x: IntArray, y: IntArray, out: IntArray) {
            // A non-zero return from q3 means the subtraction borrowed. In that case 1 is taken
            // from word 0 and 1 from word 2, the reverse of incrementCounter. Example: out[0] = 0
            // gives t = -1, so out[0] becomes 0xffffffff, and the arithmetic shift yields a borrow
            // of -1 into word 1.
            if (b10.c_2.q3(x, y, out) != 0) {
                var t: Long = (out[0].toLong() and 0xffffffffL) - 1L
                out[0] = t.toInt()
                t = t shr 32
                if (t != 0L) {
                    t += out[1].toLong() and 0xffffffffL
                    out[1] = t.toInt()
                    t = t shr 32
                }
                t += (out[2].toLong() and 0xffffffffL) - 1L
                out[2] = t.toInt()
                t = t shr 32
                if (t != 0L) {
                    // A borrow out of word 2 is passed to L0 with arguments 6 and 3, so it
                    // continues from word 3.
                    b10.c_2.L0(6, 3, out)
                }
            }
        }
    }

    override fun isEligible(fare: EligibilityRequest): Boolean {
        // For ordinals 0 and 1, a null price counts as 0.0 and is not eligible. For ordinal 2, a
        // null booking returns false.
        return when (fare.type.ordinal) {
            0 -> (fare.price ?: 0.0) > 0.0
            1 -> (fare.estimatedPrice ?: 0.0) > 0.0
            2 -> {
                val booking = fare.booking ?: return false
                val officialNumber = booking.officialNumber
                val mumOfPassengers = booking.passengerCount
                // This holds only when officialNumber is at least 1 and strictly below
                // passengerCount. Example: 2 and 3 is eligible, while 3 and 3 is not.
                officialNumber > 0 && mumOfPassengers > 0 && officialNumber < mumOfPassengers
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun matches(p0: String?): Boolean {
        return p0 != null && p0.length >= 2
    }

    override fun p() = m8.a_2.GRANTED

    /**
     * getInstance throws NoSuchAlgorithmException when no installed provider offers "DEFAULT".
     */
    override fun s() = SecureRandom.getInstance("DEFAULT")

    /**
     * Every level is enabled, so each log call below prints.
     */
    override fun isEnabled(level: SentryLevel?) = true

    override fun log(level: SentryLevel, message: String?, vararg args: Any?) {
        // A null message throws NullPointerException, and a format mismatch throws
        // IllegalFormatException. String.format uses the default locale.
        println(
            "$level: ${
                String.format(
                    message!!,
                    *args
                )
            }"
        )
    }

    override fun log(level: SentryLevel, message: String?, throwable: Throwable?) {
        if (throwable == null) {
            // With no throwable this delegates to the vararg overload with no arguments. The
            // message is still passed through String.format, so a literal % in it must be escaped.
            log(level, message)
        } else {
            println(
                "$level: ${String.format(message!!, throwable.toString())}\n${StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString()}"
            )
        }
    }

    override fun log(
        level: SentryLevel,
        throwable: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        if (throwable == null) {
            log(level, message, *args)
        } else {
            println(
                "$level: ${
                    String.format(
                        message!!,
                        *args
                    )
                } \n $throwable\n${StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString()}"
            )
        }
    }

    /**
     * This and the other empty overrides below accept the call and change nothing.
     */
    override fun a(event: io.sentry.m0_2) {

    }

    override fun m(envelope: io.sentry.n3_2) {

    }

    override fun f() {

    }

    override fun l() {

    }

    override fun close() {

    }

    override fun v(item: io.sentry.n0_2?) {

    }

    /**
     * The time counts from boot and stops during deep sleep.
     */
    override fun y() = SystemClock.uptimeMillis()

    override fun q() {

    }

    /**
     * A new x6.g_2 holding 0 is built on each call.
     */
    override fun r(): x6.g_2 = x6.g_2(0)

    override fun g(view: View) {

    }

    override fun d(callback: m8.b_2) {

    }

    override fun h(callback: m8.b_2) {

    }

    /**
     * This and the following factory methods delegate to the JCA getInstance for the given name.
     * An unsupported name throws NoSuchAlgorithmException or CertificateException.
     */
    override fun z(transformation: String?) =
        AlgorithmParameters.getInstance(transformation)

    override fun i(transformation: String?) = Cipher.getInstance(transformation)

    override fun w(type: String?): CertificateFactory =
        CertificateFactory.getInstance(type)

    override fun C(transformation: String?) = KeyFactory.getInstance(transformation)

    override fun o(transformation: String?) = Mac.getInstance(transformation)

    override fun c(algorithm: String?): MessageDigest =
        MessageDigest.getInstance(algorithm)

    override fun A(transformation: String): SecretKeyFactory =
        SecretKeyFactory.getInstance(transformation)

    override fun createSignature(algorithm: String?): Signature =
        Signature.getInstance(algorithm)

    /**
     * The result is always null, whatever the argument.
     */
    override fun t(n0: io.sentry.n0_2?): List<*>? = null

    /**
     * Each call returns a new, empty map. Without a comparator, keys put into it must be mutually
     * Comparable.
     */
    override fun B(): Any = ConcurrentSkipListMap<Any, Any>()
}
