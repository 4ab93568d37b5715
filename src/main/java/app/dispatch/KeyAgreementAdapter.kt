/*
 * Gives one object several unrelated roles through a single untyped state field, which is fixed by
 * the constructor or setter used. The roles are group parameters for reading a public value and
 * generating a modular-exponent key pair, a curve private key for a 32-byte Montgomery-ladder
 * agreement, a 256-entry table for multiplying 256-bit binary-field values, a class lookup for
 * listing supertypes, or a route set. Each method casts state to the type it needs, so calling a
 * method on an instance prepared for another role throws ClassCastException. precomputeTable must
 * run before multiplyGf, and f must run before e.
 */
package app.dispatch

import androidx.work.impl.WorkDatabase
import bits.LongArrays
import connections.ConnectionRoute
import curve.Field25519
import descriptors.ClassEntry
import galois.FieldMultiplier
import graph.Traversal
import io.sentry.w0_2
import keygen.GroupKeys
import keyparams.CurvePrivateKey
import keyparams.CurvePublicKey
import keyparams.GroupKeyGenParameters
import keyparams.GroupParameters
import keyparams.GroupPrivateKey
import keyparams.GroupPublicKey
import keyparams.KeyMaterial
import org.bouncycastle.crypto.a0_2
import org.bouncycastle.crypto.b_2
import org.bouncycastle.crypto.u_2
import reflection.ClassLookup
import streams.StreamIo
import java.io.ByteArrayInputStream
import java.io.IOException
import java.math.BigInteger
import java.security.SecureRandom

class KeyAgreementAdapter : Traversal.Successors<ClassEntry>, a0_2, b_2, FieldMultiplier, u_2 {
    var state: Any? = null

    constructor()

    @Throws(IOException::class)
    override fun a(encoded: ByteArrayInputStream): KeyMaterial {
        // The encoding is read as a fixed-width field whose size is the prime's bit length rounded
        // up to whole bytes: (2048 + 7) / 8 = 256 bytes, and (2047 + 7) / 8 is also 256.
        val length = ((this.state as GroupParameters).prime.bitLength() + 7) / 8
        val s = ByteArray(length)
        StreamIo.readFully(encoded, s, 0, length)
        return GroupPublicKey(BigInteger(1, s), this.state as GroupParameters)
    }

    override fun b(): w0_2 {
        val keyGenParameters = this.state as GroupKeyGenParameters
        val parameters = keyGenParameters.parameters
        // The key-generation parameters must carry a SecureRandom, and the public value is
        // generator^a mod prime under the same parameters as the private value.
        val a = GroupKeys.privateValue(keyGenParameters.random as SecureRandom, parameters)
        val y = parameters.generator.modPow(a, parameters.prime)
        return w0_2(GroupPublicKey(y, parameters), GroupPrivateKey(a, parameters))
    }

    override fun collectSuperClassDescriptors(classDescriptor: ClassEntry): Iterable<ClassEntry> {
        val lookup = this.state as ClassLookup
        return classDescriptor.typeConstructor().supertypes().mapNotNull { type ->
            val declarationDescriptor = type.head().declaration()
            val declarationDescriptor2 = declarationDescriptor?.original()
            if (declarationDescriptor2 is ClassEntry) {
                lookup.resolve(declarationDescriptor2)
            } else {
                null
            }
        }
    }

    /**
     * Multiplies x in place by the h last given to precomputeTable, one byte at a time starting
     * from the most significant. It starts from the entry for byte 31, then for each lower byte
     * shifts the running product up 8 bits and adds that byte's entry. Byte i sits at bit 8 * (i
     * and 7) of x[i ushr 3], so byte 10 is bits 16 to 23 of x[1].
     */
    override fun multiplyGf(x: LongArray) {
        val table = this.state as Array<LongArray>
        val z = LongArray(4)
        LongArrays.copy(table[(x[3] ushr 56).toInt() and 0xff], z)
        for (i in 30 downTo 0) {
            val z0 = z[0]
            val z1 = z[1]
            val z2 = z[2]
            val z3 = z[3]
            // Shift left by one byte, folding the carried-out byte back with the reduction polynomial
            val carry = z3 ushr 56
            // The eight carried bits re-enter at offsets 0, 2, 5 and 10; since carry is at most
            // 255, the highest lands at bit 17, so nothing spills into z[1].
            z[0] = (z0 shl 8) xor carry xor (carry shl 2) xor (carry shl 5) xor (carry shl 10)
            z[1] = (z0 ushr 56) or (z1 shl 8)
            z[2] = (z2 shl 8) or (z1 ushr 56)
            z[3] = (z3 shl 8) or (z2 ushr 56)
            LongArrays.xor(table[(x[i ushr 3] ushr ((i and 7) shl 3)).toInt() and 0xff], z, z)
        }
        // x is overwritten only at the end because its bytes are read throughout the loop.
        LongArrays.copy(z, x)
    }

    override fun e(otherPublicKey: KeyMaterial, sessionKey: ByteArray, offset: Int) {
        val privateKey = this.state as CurvePrivateKey
        val publicKey = otherPublicKey as CurvePublicKey
        val u = ByteArray(32)
        System.arraycopy(publicKey.keyBytes, 0, u, 0, 32)
        // Scalar as little-endian 32-bit words
        val k = IntArray(8)
        for (i in 0 until 8) {
            val pos = i * 4
            val bytes = privateKey.keyBytes
            // The top byte needs no 0xff mask because shl 24 pushes its sign-extension bits out of
            // the Int.
            k[i] = ((bytes[pos + 2].toInt() and 0xff) shl 16) or
                (bytes[pos].toInt() and 0xff) or
                ((bytes[pos + 1].toInt() and 0xff) shl 8) or
                (bytes[pos + 3].toInt() shl 24)
        }
        k[0] = k[0] and 7.inv()
        // Clears bit 255 and sets bit 254 of the scalar so the ladder can start at a fixed bit: a
        // top word of 0xFFFFFFFF becomes 0x7FFFFFFF, and 0 becomes 0x40000000. The previous line
        // clears bits 0 to 2.
        k[7] = (k[7] and 0x7fffffff) or 0x40000000
        val x1 = IntArray(10)
        Field25519.decode(0, 0, u, x1)
        Field25519.decode(16, 5, u, x1)
        x1[9] = x1[9] and 0xffffff
        val x2 = IntArray(10)
        Field25519.copy(0, 0, x1, x2)
        val z2 = IntArray(10)
        z2[0] = 1
        val x3 = IntArray(10)
        x3[0] = 1
        val z3 = IntArray(10)
        val t1 = IntArray(10)
        val t2 = IntArray(10)
        // bit is decremented before each read, so scalar bits 253 down to 2 are read; swap holds
        // the previously read bit, which starts at 1 because bit 254 is always set.
        var bit = 254
        var swap = 1
        // Montgomery ladder over the scalar bits
        while (true) {
            Field25519.addSubtract(x3, z3, t1, x3)
            Field25519.addSubtract(x2, z2, z3, x2)
            Field25519.multiply(t1, x2, t1)
            Field25519.multiply(x3, z3, x3)
            Field25519.square(z3, z3)
            Field25519.square(x2, x2)
            Field25519.subtract(z3, x2, t2)
            Field25519.multiplyA24(t2, z2)
            Field25519.add(z2, x2, z2)
            Field25519.multiply(z2, t2, z2)
            Field25519.multiply(x2, z3, x2)
            Field25519.addSubtract(t1, x3, x3, z3)
            Field25519.square(x3, x3)
            Field25519.square(z3, z3)
            Field25519.multiply(z3, x1, z3)
            bit--
            val kt = (k[bit ushr 5] ushr (bit and 0x1f)) and 1
            // XOR with the previous bit swaps the pairs only when consecutive bits differ, so each
            // swap carries into the next step instead of being undone after it.
            swap = swap xor kt
            Field25519.conditionalSwap(swap, x2, x3)
            Field25519.conditionalSwap(swap, z2, z3)
            if (bit < 3) {
                // The three low scalar bits are cleared, so finish with three doublings
                for (i in 0 until 3) {
                    val a = IntArray(10)
                    val b = IntArray(10)
                    Field25519.addSubtract(x2, z2, a, b)
                    Field25519.square(a, a)
                    Field25519.square(b, b)
                    Field25519.multiply(a, b, x2)
                    Field25519.subtract(a, b, a)
                    Field25519.multiplyA24(a, z2)
                    Field25519.add(z2, b, z2)
                    Field25519.multiply(z2, a, z2)
                }
                Field25519.invert(z2, z2)
                Field25519.multiply(x2, z2, x2)
                Field25519.normalize(x2)
                Field25519.encode(0, offset, sessionKey, x2)
                Field25519.encode(5, offset + 16, sessionKey, x2)
                // All 32 bytes are OR-ed in rather than stopping at the first non-zero one; an
                // all-zero result throws, with the zero bytes already written to sessionKey.
                var acc = 0
                for (i in 0 until 32) {
                    acc = acc or sessionKey[offset + i].toInt()
                }
                if (acc == 0) {
                    throw IllegalStateException("X25519 agreement failed")
                }
                return
            }
            swap = kt
        }
    }

    override fun f(parameters: KeyMaterial) {
        this.state = parameters as CurvePrivateKey
    }

    override fun precomputeTable(h: LongArray) {
        val current = this.state as Array<LongArray>?
        if (current == null) {
            this.state = Array(256) { LongArray(4) }
        } else {
            val first = current[1]
            // Table already built for this key
            if (((h[0] xor first[0]) or (h[1] xor first[1]) or (h[2] xor first[2]) or (h[3] xor first[3])) == 0L) {
                return
            }
        }
        // Entry 0 is never written and stays zero from allocation, and entry 1 holds h. Entries 2
        // to 255 are filled in ascending order so entry i6 shr 1 is always complete before it is
        // doubled.
        LongArrays.copy(h, (this.state as Array<LongArray>)[1])
        var i6 = 2
        while (i6 < 256) {
            val table = this.state as Array<LongArray>
            val source = table[i6 shr 1]
            val target = table[i6]
            val l0 = source[0]
            val l1 = source[1]
            val l2 = source[2]
            val l3 = source[3]
            // Doubling is a one-bit left shift. The bit leaving l3 becomes all ones or zero
            // through the arithmetic shr 63 and selects the feedback 0x425, whose set bits 0, 2, 5
            // and 10 are the taps multiplyGf uses.
            target[0] = ((l3 shr 63) and 0x425L) xor (l0 shl 1)
            target[1] = (l0 ushr 63) or (l1 shl 1)
            target[2] = (l2 shl 1) or (l1 ushr 63)
            target[3] = (l3 shl 1) or (l2 ushr 63)
            // The odd neighbour is the doubled entry plus h, so table[n] ends up as n times h; for
            // example, table[3] = table[2] xor table[1].
            LongArrays.xor(target, table[1], table[i6 + 1])
            i6 += 2
        }
    }

    override fun h(): Int {
        return 32
    }

    @Synchronized
    fun removeRoute(route: ConnectionRoute) {
        (state as MutableSet<ConnectionRoute>).remove(route)
    }

    constructor(state: Any?) {
        this.state = state
    }

    constructor(kind: Int) {
        this.state = LinkedHashSet<ConnectionRoute>()
    }

    constructor(workDatabase: WorkDatabase) {
        this.state = workDatabase
    }
}
