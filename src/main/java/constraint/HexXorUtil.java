/*
 * Static helpers: decodeChars XORs a slice of a short array with one key into a string, hashOf
 * returns an object's hash code, getMask XORs a constant with StringDecoderD.seed, and decode
 * reads hex digit pairs into bytes and XORs them with a salt of random digits.
 */
package constraint;

import java.io.ByteArrayOutputStream;

import app.home.cards.StringDecoderD;

public class HexXorUtil {

    public static int seed = -481;

    /**
     * Reads charCodes from seedPos onward for len entries; seedPos 1 and len 2 reads indices 1 and
     * 2, and an index past the end throws ArrayIndexOutOfBoundsException.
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
        // Two hex characters make one byte, the first as the high nibble; an odd-length string
        // makes charAt(i + 1) throw on the last character.
        for (int i = 0; i < hex.length(); i += 2) {
            stream.write((s.indexOf(hex.charAt(i)) << 4) | s.indexOf(hex.charAt(i + 1)));
        }
        byte[] decode = stream.toByteArray();

        int l1 = decode.length;
        int l2 = salt.length();

        // The salt is reused cyclically: byte i is XORed with salt character i % l2.
        for (int i = 0; i < l1; i++) {
            decode[i] ^= salt.charAt(i % l2);
        }

        // pos stays at 1, so this spins once decode holds two or more bytes
        for (; pos < decode.length; pos = "".length() + 1) {
        }

        return new String(decode);
    }

    public static int hashOf(Object o) {
        return o.hashCode();
    }

    public static int getMask() {
        return 0xfffffcb6 ^ StringDecoderD.seed;
    }
}
