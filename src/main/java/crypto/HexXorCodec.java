/*
 * Static helpers: decodeChars XORs a slice of a short array with one key into a string, decode
 * reads hex digit pairs into bytes and XORs them with a salt of random digits, getMask XORs a
 * constant with CodecMask.value, and hashOf returns an object's hash code.
 */
package crypto;

import java.io.ByteArrayOutputStream;

import masks.CodecMask;

public class HexXorCodec {

    public static int seed = -816;

    /**
     * Reads len entries of charCodes starting at seedPos; seedPos 0 and len 4 reads indices 0 to
     * 3, and an index past the end throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] charCodes, int seedPos, int len, int key) {
        char[] buf = new char[len];
        for (int i = 0; i < len; ++i) {
            buf[i] = (char) (charCodes[seedPos + i] ^ key);
        }
        return new String(buf);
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


        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        // Each two hex characters form one byte, the first as the high nibble; an odd-length
        // string makes charAt(i + 1) throw on the final character.
        for (int i = 0; i < hex.length(); i += 2) {
            stream.write((s.indexOf(hex.charAt(i)) << 4) | s.indexOf(hex.charAt(i + 1)));
        }
        byte[] decode = stream.toByteArray();

        int l1 = decode.length;
        int l2 = salt.length();

        // Salt characters repeat cyclically, so byte i uses salt character i % l2.
        for (int i = 0; i < l1; i++) {
            decode[i] ^= salt.charAt(i % l2);
        }

        // pos stays at 1, so this spins once decode holds two or more bytes
        for (; pos < decode.length; pos = "".length() + 1) {
        }

        return new String(decode);
    }

    public static int getMask() {
        return 0xffffff6c ^ CodecMask.value;
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }
}
