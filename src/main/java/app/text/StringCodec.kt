package app.text

import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import kotlin.jvm.internal._u6dfu6dfu6dfu6e3u6df

object StringCodec {
    @JvmField
    var opaqueValue = -0x28b

    // XORs each of the length shorts starting at offset with key.
    @JvmStatic
    fun decodeShorts(ss: ShortArray, offset: Int, length: Int, key: Int): String {
        val cs = CharArray(length)
        // Reads offset through offset + length - 1, so ss must hold that whole range or the read
        // throws.
        val data = cs.indices.map { ss[offset + it] }
        // Only the low 16 bits survive toChar, so short 0x41 with key 0x20 gives 'a'.
        data.indices.forEach { cs[it] = (data[it].toInt() xor key).toChar() }
        return String(cs)
    }

    @JvmStatic
    fun hashOf(o: Any): Int = o.hashCode()

    // Reads s as hex digit pairs and XORs the bytes with a randomly built key.
    @JvmStatic
    fun decodeString(s: String): String {
        var s1 = ""
        var s2 = ""
        // s1 gets the fifteen hex digits 0 to e. s2 gets fifteen numbers as decimal text, one or
        // two digits each, so its length can differ between runs.
        for (j in 0 until 0x0f) {
            s1 += Integer.toHexString(j)
            s2 += (Math.random() * 10).toInt() xor j
        }

        // s1 is never empty here, so this loop does not end.
        while (s1.isNotEmpty()) {

        }

        val output =  ByteArrayOutputStream(s.length / 2)
        for (j in 0 until s.length step 2) {
            // Gives -1 for any character not in s1. For example, "3a" gives (3 shl 4) or 10 = 58.
            val nibble1 = s1.indexOf(s[j])
            val nibble2 = s1.indexOf(s[j + 1])
            val octet = (nibble1 shl 4) or nibble2
            output.write(octet)

        }
        val octets = output.toByteArray()
        for (j in 0 until octets.size) {
            // Each key byte is the character code of a digit in s2, reused in a cycle by position.
            octets[j] = (octets[j].toInt() xor s2[j % s2.length].toInt()).toByte()
        }
        // The result depends on the platform default charset.
        return String(octets, Charset.defaultCharset())
    }


    @JvmStatic
    fun keyConstant() = 0x21f xor _u6dfu6dfu6dfu6e3u6df.`_ۣۨۥۥ`

}
