/*
 * Restores strings from encoded forms. decodeShorts XORs a short-array slice with one key into
 * chars. decode reads digit pairs into bytes and XORs them with a repeating digit key. No method
 * calls another.
 */
package app.ui.home;

import java.io.ByteArrayOutputStream;

import net.engio.mbassy.dispatch._u6e3u6e3u6e8u6e6;

public class XorStringCodecE {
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
        String base32 = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            base32 = new StringBuffer().append(base32).append(Integer.toHexString(i)).toString();
            key = new StringBuffer().append(key).append(i ^ (int) (Math.random() * 10.0d)).toString();
        }
        while (base32.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Two characters make one byte, with the high digit first: "2a" gives 2 << 4 | 10 =
            // 42. An odd length throws on charAt(i + 1).
            byteArrayOutputStream.write(base32.indexOf(encoded.charAt(i)) << 4 | base32.indexOf(encoded.charAt(i + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int length = bytes.length;
        int k = key.length();
        for (int key2 = 0; key2 < length; key2++) {
            bytes[key2] = (byte) (bytes[key2] ^ key.charAt(key2 % k));
        }
        return new String(bytes);
    }

    public static int seed = 402;

    public static int mask() {
        // 0xfffffc83 is a negative int, so the XOR flips the field's high bits as well as its low
        // ones.
        return _u6e3u6e3u6e8u6e6._ۣۡۨ۟ ^ 0xfffffc83;
    }

    public static int hash(Object object) {
        // A null argument throws NullPointerException.
        return object.hashCode();
    }
}
