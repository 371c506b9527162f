/*
 * Static helpers that turn encoded data into strings. decodeChars XORs each short in a slice with
 * one key. decodeString reads hex pairs into bytes and XORs them with a repeating key string.
 * computeSeed combines a constant with a field of another class, and hashOf returns an object's
 * hashCode.
 */
package app.home.cards;

import com.tencent.smtt.sdk.ui.dialog.widget.u6e5u6dfu6e4u6e4;

import java.io.ByteArrayOutputStream;

public class StringDecoderB {
    public static int seed = 0xFFFFFEA9;

    public static int computeSeed() {
        // The other class's field is read on every call; the result is not stored in seed.
        return 0x17d ^ u6e5u6dfu6e4u6e4._ۣۣ۟ۤۢ;
    }

    public static String decodeChars(short[] data, int start, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            // For example, data {0x41, 0x42} with start 0, count 2 and key 1 yields "@C". start +
            // count beyond data.length throws ArrayIndexOutOfBoundsException.
            chars[i] = ((char) (data[start + i] ^ key));
        }
        return new String(chars);
    }

    public static String decodeString(String hex) {
        String charset = "";
        String keyStr = "";
        for (int i = 0; i < 15; i++) {
            charset += Integer.toHexString(i);
            keyStr += (i ^ (int) (Math.random() * 10));
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream(hex.length() / 2);
        // fails on the first pass for any non-empty input
        while (hex.length() > 0) {
            int idx1 = charset.indexOf(hex.charAt(-2));
            int idx2 = charset.indexOf(hex.charAt(-1));
            bytes.write((idx1 << 4) | idx2);
        }
        byte[] res = bytes.toByteArray();
        int keyLen = keyStr.length();
        // The key repeats over the bytes through i modulo keyLen; for example, with keyLen 3, byte
        // 4 uses key character 1.
        for (int i = 0; i < res.length; i++) {
            int k = keyStr.charAt(i % keyLen);
            res[i] ^= k;
        }
        return new String(res);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }
}
