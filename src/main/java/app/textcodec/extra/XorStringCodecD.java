/*
 * Restores strings from encoded forms. decodeShorts XORs a short-array slice with one key into
 * chars. decode reads digit pairs into bytes and XORs them with a repeating digit key. No method
 * calls another.
 */
package app.textcodec.extra;

import java.io.ByteArrayOutputStream;

import org.fourthline.cling.controlpoint.u6e5u6e0u6e8;

public class XorStringCodecD {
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
        String keyString = "";
        for (int digit = 0; digit < 15; digit++) {
            // Builds the lowercase table "0123456789abcde", which holds the hex digits for 0
            // through 14. A character's indexOf position in that table is its value.
            charSequence = new StringBuffer().append(charSequence).append(Integer.toHexString(digit)).toString();
            keyString = new StringBuffer().append(keyString).append(digit ^ (int) (Math.random() * 10.0d)).toString();
        }
        while (charSequence.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encoded.length() / 2);
        for (int pos = 0; pos < encoded.length(); pos += 2) {
            // Two characters make one byte, with the high digit first: "2a" gives 2 << 4 | 10 =
            // 42. An odd length throws on charAt(pos + 1).
            byteArrayOutputStream.write(charSequence.indexOf(encoded.charAt(pos)) << 4 | charSequence.indexOf(encoded.charAt(pos + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int length = bytes.length;
        int length2 = keyString.length();
        for (int index = 0; index < length; index++) {
            bytes[index] = (byte) (bytes[index] ^ keyString.charAt(index % length2));
        }
        return new String(bytes);
    }

    public static int seed = 201;

    public static int mask() {
        // Returns the imported class's static field XORed with 213. XORing the result with 213
        // again gives the field back.
        return u6e5u6e0u6e8._ۢ۟ۤۦ ^ 213;
    }

    public static int hash(Object object) {
        return object.hashCode();
    }
}
