/*
 * Gathers independent static helpers behind a factory class whose create method ignores the lookup
 * it is given and returns the value obtained from ExecutorsRegistrar.c. The companion functions
 * share no state: a velocity query on a vector spec, conversion between font-scaled units and
 * plain values, mappings from type codes 1 through 12 to text labels, offset-and-multiply
 * arithmetic, and StringBuilder helpers. None of them stores anything between calls, so they can
 * be called in any order.
 */
package androidx.activity

import asn1.Oid
import callbacks.Callback
import com.google.firebase.concurrent.ExecutorsRegistrar
import app.common.AppHelpers
import components.ComponentLookup
import components.InstanceFactory
import core.EnumOrdinals
import core.Vector
import core.VectorSpec
import fontscale.SpConverters
import hashing.LongHashes
import node.UiNode
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import runtime.NodeComposer
import units.Density
import units.DensityScale
import units.ScalingFlags
import units.UnitTypes
import units.UnitValues
import java.util.Locale

class f_2 : InstanceFactory {

    /**
     * The container argument is never read; each call only forwards to get on the shared
     * ExecutorsRegistrar.c field.
     */
    override fun create(container: ComponentLookup): Any? {
        return ExecutorsRegistrar.c.get()
    }

    companion object {
        @JvmStatic
        fun _values(): IntArray {
            // The count 12 matches the twelve type codes, 1 through 12, that e, q and r map to
            // labels.
            return EnumOrdinals.all(12)
        }

        @JvmStatic
        fun a(spec: VectorSpec, initialValue: Vector, targetValue: Vector, initialVelocity: Vector): Vector {
            // Queries the spec twice, first for a duration from the three vectors and then for the
            // velocity at that duration, passing the same vectors in the same order both times.
            return spec.velocityAt(
                spec.durationOf(initialValue, targetValue, initialVelocity),
                initialValue,
                targetValue,
                initialVelocity
            )
        }

        @JvmStatic
        fun b(density: Density, packed: Long): Float {
            // Any packed value whose unit type does not match the fixed type constant is rejected
            // with an IllegalStateException before scaling is attempted.
            if (!UnitTypes.same(UnitValues.typeOf(packed), 4294967296L)) {
                throw IllegalStateException("Only Sp can convert to Px")
            }
            // Non-linear scaling applies only from the converter's minimum scale upwards
            if (density.fontScale() >= SpConverters.minScale && !ScalingFlags.converterDisabled.value) {
                val converter = SpConverters.forScale(density.fontScale())
                // With no converter for this scale, the result falls back to the same linear
                // product used below the minimum scale.
                return if (converter == null) {
                    density.fontScale() * UnitValues.amountOf(packed)
                } else {
                    converter.spToDp(UnitValues.amountOf(packed))
                }
            }
            // This linear case also applies when the flag disables the converter: a font scale of
            // 2 and a packed amount of 12 give 24.
            return density.fontScale() * UnitValues.amountOf(packed)
        }

        @JvmStatic
        fun c(scaling: DensityScale, value: Float): Long {
            // Mirrors b in reverse, with the same threshold and flag choosing between the
            // converter's dpToSp and plain division.
            if (scaling.fontScale() >= SpConverters.minScale && !ScalingFlags.converterDisabled.value) {
                val converter = SpConverters.forScale(scaling.fontScale())
                return AppHelpers.encodeFloatBits(
                    if (converter != null) converter.dpToSp(value) else value / scaling.fontScale()
                )
            }
            // Division inverts b's linear case, so 24 with a scale of 2 gives 12 before encoding;
            // a scale of 0 yields Infinity, or NaN for a value of 0, because float division does
            // not throw.
            return AppHelpers.encodeFloatBits(value / scaling.fontScale())
        }

        @JvmStatic
        fun e(type: Int): String {
            // Maps codes 1 through 12 to lower-case labels; any other code, including 0 and
            // negatives, ends in a NullPointerException at the final check.
            if (type == 1) {
                return "network_not_connected"
            }
            if (type == 2) {
                return "network_ethernet"
            }
            if (type == 3) {
                return "network_wifi"
            }
            if (type == 4) {
                return "network_wimax"
            }
            if (type == 5) {
                return "network_bluetooth"
            }
            if (type == 6) {
                return "network_2G"
            }
            if (type == 7) {
                return "network_3G"
            }
            if (type == 8) {
                return "network_4G"
            }
            if (type == 9) {
                return "network_5G"
            }
            if (type == 10) {
                return "network_mobile_other"
            }
            if (type == 11) {
                return "network_cellular"
            }
            if (type != 12) {
                throw NullPointerException()
            }
            return "network_other"
        }

        @JvmStatic
        fun f(value: Float, offset: Int, factor: Int): Int {
            // Adds offset to the float's bit pattern and multiplies by factor in Int arithmetic,
            // which wraps on overflow; 0.0f with offset 5 and factor 31 gives 155, while -0.0f has
            // a different bit pattern and gives a different result.
            return (value.toBits() + offset) * factor
        }

        @JvmStatic
        fun g(value: Long, offset: Int, factor: Int): Int {
            return (LongHashes.of(value) + offset) * factor
        }

        @JvmStatic
        fun h(exception: Exception, builder: StringBuilder): String {
            // The builder is mutated and keeps the message, so any prefix must already be in it; a
            // null message is appended as the text null.
            builder.append(exception.message)
            return builder.toString()
        }

        @JvmStatic
        fun i(builder: StringBuilder, value: Int, suffix: Char): String {
            // Returns everything in the builder, not only the two appended parts, and leaves them
            // there for later appends; j and k follow the same pattern.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun j(builder: StringBuilder, callback: Callback, suffix: Char): String {
            builder.append(callback)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun k(builder: StringBuilder, value: Boolean, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun l(args: Array<Any?>, count: Int, locale: Locale, format: String, kind: String): String {
            // Only the first count arguments reach the format: a smaller count drops the rest, a
            // larger one pads with nulls that format as null, and a negative count throws before
            // any formatting.
            return String.format(locale, format, *args.copyOf(count))
        }

        @JvmStatic
        fun m() {
        }

        @JvmStatic
        fun n(key: Int, composer: NodeComposer, slot: Int, setter: UiNode.Setters.KeyHash) {
            // Marks the group for key first and only then applies the setter to the slot, with
            // both calls going to the same composer in that order.
            composer.markGroup(key)
            composer.update(slot, setter)
        }

        @JvmStatic
        fun o(value: Any?) {
            // Returns normally only for null; any non-null value ends in a ClassCastException.
            if (value != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun p(builder: StringBuilder, oid: Oid, provider: ConfigurableProvider, className: String) {
            // The registered algorithm name is the builder's whole text after the oid is appended,
            // so any prefix already in the builder becomes part of the name, and the oid stays in
            // the builder afterwards.
            builder.append(oid)
            provider.addAlgorithm(builder.toString(), className)
        }

        @JvmStatic
        fun q(type: Int): String {
            // Uses the same code table as e, but with upper-case labels, and likewise throws a
            // NullPointerException for any code outside 1 through 12.
            if (type == 1) {
                return "NETWORK_NOT_CONNECTED"
            }
            if (type == 2) {
                return "NETWORK_ETHERNET"
            }
            if (type == 3) {
                return "NETWORK_WIFI"
            }
            if (type == 4) {
                return "NETWORK_WIMAX"
            }
            if (type == 5) {
                return "NETWORK_BLUETOOTH"
            }
            if (type == 6) {
                return "NETWORK_2G"
            }
            if (type == 7) {
                return "NETWORK_3G"
            }
            if (type == 8) {
                return "NETWORK_4G"
            }
            if (type == 9) {
                return "NETWORK_5G"
            }
            if (type == 10) {
                return "NETWORK_MOBILE_OTHER"
            }
            if (type == 11) {
                return "NETWORK_CELLULAR"
            }
            if (type != 12) {
                throw NullPointerException()
            }
            return "NETWORK_OTHER"
        }

        @JvmStatic
        fun r(type: Int): String {
            // Upper-case labels as in q, but an unknown code returns the four-letter text null
            // instead of throwing.
            if (type == 1) {
                return "NETWORK_NOT_CONNECTED"
            }
            if (type == 2) {
                return "NETWORK_ETHERNET"
            }
            if (type == 3) {
                return "NETWORK_WIFI"
            }
            if (type == 4) {
                return "NETWORK_WIMAX"
            }
            if (type == 5) {
                return "NETWORK_BLUETOOTH"
            }
            if (type == 6) {
                return "NETWORK_2G"
            }
            if (type == 7) {
                return "NETWORK_3G"
            }
            if (type == 8) {
                return "NETWORK_4G"
            }
            if (type == 9) {
                return "NETWORK_5G"
            }
            if (type == 10) {
                return "NETWORK_MOBILE_OTHER"
            }
            if (type == 11) {
                return "NETWORK_CELLULAR"
            }
            if (type == 12) {
                return "NETWORK_OTHER"
            }
            return "null"
        }
    }
}
