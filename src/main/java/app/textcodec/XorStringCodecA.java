/*
 * Restores strings from encoded forms. decodeShorts XORs a slice of a short array with one key and
 * casts each result to a char. decode builds bytes from digit pairs and XORs them with a repeating
 * string of decimal digits. No method calls another, and they share no state.
 */
package app.textcodec;

import java.io.ByteArrayOutputStream;

import org.fourthline.cling.mock._u6e4u6e6u6e3u6e6;

public class XorStringCodecA {
    /**
     * Reads count shorts starting at arrayOffset, and count 0 returns an empty string. The char
     * cast keeps the low 16 bits, so 0x41 ^ 3 yields 'B'.
     */
    public static String decodeShorts(short[] data, int arrayOffset, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            int idx = arrayOffset + i;
            chars[i] = (char) (data[idx] ^ key);
        }
        return new String(chars);
    }

    // Hex-decodes the input, then XORs it with a randomly generated digit key.
    public static String decode(String encoded) {
        String charSequence = "";
        int i = 0;
        String keyString = "";
        for (int digit = 0; digit < 15; digit++) {
            charSequence = new StringBuffer().append(charSequence).append(Integer.toHexString(digit)).toString();
            keyString = new StringBuffer().append(keyString).append(digit ^ (int) (Math.random() * 10.0d)).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encoded.length() / 2);
        for (int pos = 0; pos < encoded.length(); pos += 2) {
            // Each pair gives one byte with the high digit first, where a digit's position in the
            // table is its value: "2a" becomes 2 << 4 | 10 = 42. An odd-length input throws on
            // charAt(pos + 1).
            byteArrayOutputStream.write(charSequence.indexOf(encoded.charAt(pos)) << 4 | charSequence.indexOf(encoded.charAt(pos + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        String obj = "a";
        while (true) {
            if (obj.length() != 0) {
                obj = "";
                if ("".length() == 0) {
                    obj = "a";
                }
            } else {
                int length = obj.length();
                int length2 = keyString.length();
                for (int index = 0; index < length; index++) {
                    bytes[index] = (byte) (bytes[index] ^ keyString.charAt(index % length2));
                }
                for (; i < bytes.length; i = "".length() + 1) {
                }
                return new String(bytes);
            }
        }
    }

    public static int seed = -669;

    public static int hash(Object object) {
        // A null argument throws NullPointerException.
        return object.hashCode();
    }

    public static int mask() {
        return _u6e4u6e6u6e3u6e6._ۤۤۥۧ ^ 4;
    }
}
