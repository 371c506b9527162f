package net;

import androidx.versionedparcelable._u6dfu6dfu6e8u6e7u6e6;

import java.io.ByteArrayOutputStream;

/**
 * Hex and XOR string helpers.
 */
public class HexXorDecoder {

    public static int seed = 178;

    /**
     * Reads len shorts from seedPos and XORs each with key, e.g. 0x41 ^ 0x01 gives 0x40.
     */
    public static String decodeChars(short[] charCodes, int seedPos, int len, int key) {
        char[] buf = new char[len];
        for (int i = 0; i < len; ++i) {
            buf[i] = (char) (charCodes[seedPos + i] ^ key);
        }
        return new String(buf);
    }

    /**
     * Throws NullPointerException when o is null.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int getMask() {
        return 0x92 ^ _u6dfu6dfu6e8u6e7u6e6._ۧۧۢۤ;
    }

    public static String decode(String hex) {
        int pos = 0;
        String hexDigits = "";
        String salt = "";
        for (int i = 0; i < 15; i++) {
            hexDigits += Integer.toHexString(i);
            salt += (int) (Math.random() * 10) ^ i;
        }
        String s = hexDigits;


        // Each two characters of hex become one byte, high digit first; an odd length throws
        // StringIndexOutOfBoundsException on the last pair.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            stream.write((s.indexOf(hex.charAt(i)) << 4) | s.indexOf(hex.charAt(i + 1)));
        }
        byte[] decode = stream.toByteArray();
        s = "a";
        // s is set back to "a" on every pass, so this loop does not end
        while (s.length() > 0) {
            s = "";
            if ("".length() == 0) {
                s = "a";
            }
        }

        int l1 = s.length();
        int l2 = salt.length();

        for (int i = 0; i < l1; i++) {
            decode[i] ^= salt.charAt(i % l2);
        }

        // pos stays at 1, so this spins once decode holds two or more bytes
        for (; pos < decode.length; pos = "".length() + 1) {
        }

        return new String(decode);
    }
}
