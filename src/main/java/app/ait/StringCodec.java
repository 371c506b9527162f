/*
 * Static helpers built on XOR: hex text decoding with a key, a masked constant from
 * CodecKey.value, and decodeChars, which rebuilds a string from a slice of shorts.
 */
package app.ait;

import java.io.ByteArrayOutputStream;

import keys.CodecKey;

public class StringCodec {

    /**
     * Delegates to hashCode, so a null argument throws NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static String decode(String encoded) {
        StringBuffer sb = new StringBuffer();
        String key;
        String hexDigits = "";
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            sb.append(i ^ ((int) (Math.random() * 10)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            out.write((hexDigits.indexOf(encoded.charAt(-2)) << 4) |
                    hexDigits.indexOf(encoded.charAt(-1)));
        }
        byte bytes[] = out.toByteArray();
        for (int i = 0, y = bytes.length, len = (key = sb.toString()).length(); i < y; ++i)
            bytes[i] ^= key.charAt(i % len);
        return new String(bytes);
    }
    public static int seed = -601;
    /**
     * XOR with a fixed mask is its own inverse, so applying the same mask to the result gives back
     * CodecKey.value.
     */
    public static int constant() {
        return 0xfffffee7 ^ CodecKey.value;
    }

    /**
     * Each of len shorts from start is XORed with xor and cast to a char, keeping the low 16 bits;
     * for example 0x44 with xor 5 gives 0x41, 'A'.
     */
    public static String decodeChars(short[] shorts, int start, int len, int xor) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) out[i] = (char) (shorts[start + i] ^ xor);
        return new String(out);
    }
}
