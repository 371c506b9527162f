/*
 * Static helpers for rebuilding strings. decodeChars XORs a slice of shorts with one key into
 * chars. decodeString turns hex pairs into bytes, XORs each with a cycling key string and builds a
 * String from the bytes. computeSeed XORs a constant with a field read from ValueTable, and hashOf
 * forwards to hashCode.
 */
package app.home.cards;

import tables.ValueTable;

import java.io.ByteArrayOutputStream;

public class StringDecoderC {
    public static int seed = 0xFFFFFE3A;

    public static int computeSeed() {
        // ValueTable's field is read at call time, so the result follows any change to it.
        return 0xce ^ ValueTable.seedValue;
    }

    public static String decodeChars(short[] data, int start, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            // Each short is XORed with key and narrowed to a char; for example, 0x41 with key 1
            // becomes '@'.
            chars[i] = (char) (data[start + i] ^ key);
        }
        return new String(chars);
    }

    public static String decodeString(String hex) {
        int index = 0;
        String charset = "";
        String keyStr = "";
        for (int i = 0; i < 15; i++) {
            charset += Integer.toHexString(i);
            keyStr += (i ^ (int) (Math.random() * 10));
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream(hex.length() / 2);
        // The first character of a pair gives the high nibble and the second the low one; for
        // example, "1a" gives (1<<4)|10 = 26. An odd length throws StringIndexOutOfBoundsException
        // on the last pair.
        for (int i = 0; i < hex.length(); i += 2) {
            int idx1 = charset.indexOf(hex.charAt(i));
            int idx2 = charset.indexOf(hex.charAt(i + 1));
            bytes.write((idx1 << 4) | idx2);
        }
        byte[] res = bytes.toByteArray();
        int keyLen = keyStr.length();
        for (int i = 0; i < res.length; i++) {
            // Key character i modulo keyLen is used, so the key cycles; for example, with keyLen
            // 5, byte 7 uses character 2.
            int k = keyStr.charAt(i % keyLen);
            res[i] ^= k;
        }
        // never ends once res holds two or more bytes
        for (; index < res.length; index = "".length() + 1) {
        }
        return new String(res);
    }

    public static int hashOf(Object o) {
        // Throws NullPointerException when given null.
        return o.hashCode();
    }
}
