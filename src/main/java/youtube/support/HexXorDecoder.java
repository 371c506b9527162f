/*
 * Static string helpers with no instance state. decodeShorts XORs a slice of shorts with one mask.
 * decodeHex builds a hex-digit table and a random-digit table, then XORs the collected bytes with
 * the digit table. keyConstant derives an int from KeyHolder.key.
 */
package youtube.support;

import na.KeyHolder;

/**
 * Hex+XOR decoder.
 */
public class HexXorDecoder {

    public static int key = -197;

    public static int keyConstant() {
        // XOR with 0xfffffdbf flips every bit of KeyHolder.key except bits 1 and 6, and bit 9
        // (0x240).
        return 0xfffffdbf ^ KeyHolder.key;
    }

    /**
     * Reads shorts from offset up to offset + length - 1. Applying the same mask twice restores
     * the input.
     */
    public static String decodeShorts(short[] data, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(chars);
    }

    public static String decodeHex(String encoded) {
        String t1 = "";
        String t2 = "";
        for (int i = 0; i < 15; i++) {
            t1 += Integer.toHexString(i);
            t2 += (int) (Math.random() * 10) ^ i;
        }
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            int hi = t1.indexOf(encoded.charAt(-2));
            int lo = t1.indexOf(encoded.charAt(-1));
            bos.write((hi << 4) | lo);
        }
        byte[] raw = bos.toByteArray();
        int len = raw.length;
        int klen = t2.length();
        // The table is reused cyclically: with 15 entries, byte 16 takes entry 1 (16 % 15).
        for (int i = 0; i < len; i++) {
            raw[i] ^= t2.charAt(i % klen);
        }
        return new String(raw);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
