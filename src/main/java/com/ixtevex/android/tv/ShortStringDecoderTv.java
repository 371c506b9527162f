/*
 * Static helpers that turn stored data back into text, shaped like the decoders in the auth
 * package but with their own seed and flag mask. decodeShorts XORs each short in a slice with one
 * key and keeps the low 16 bits as a char. decodeHexXor turns hex character pairs into a byte
 * array and then works with seed characters built at random on each call. hashOf forwards to
 * hashCode, and flag XORs a constant from another class with a fixed mask.
 */
package com.ixtevex.android.tv;

import tvflags.TvFlags;

import java.io.ByteArrayOutputStream;

public class ShortStringDecoderTv {

    public static int seed = 54;

    /**
     * The slice runs from offset for length entries. Indices past the array end throw
     * ArrayIndexOutOfBoundsException, and length 0 gives an empty string.
     */
    public static String decodeShorts(short[] encoded, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object obj) {
        // Throws NullPointerException when obj is null.
        return obj.hashCode();
    }

    public static String decodeHexXor(String hex) {
        String charset = "", seedChars = "";
        // Fifteen rounds: charset gets toHexString of 0 through 14, and seedChars gets each index
        // XORed with a random digit from 0 to 9.
        for (int ci = 0; ci < 15; ci++) {
            charset = charset + Integer.toHexString(ci);
            seedChars = seedChars + (ci ^ (int)(Math.random() * 10));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        // Two characters make one byte, the first giving the high nibble. An odd-length input
        // throws StringIndexOutOfBoundsException on its last character.
        for (int i = 0; i < hex.length(); i += 2) {
            int high = charset.indexOf(hex.charAt(i));
            int low = charset.indexOf(hex.charAt(i + 1));
            out.write((high << 4) | low);
        }
        byte[] data = out.toByteArray();
        String tmpV = "a";
        // Never ends: tmpV is always reset to "a"
        while (tmpV.length() > 0) {
            tmpV = "";
            if ("".length() == 0) {
                tmpV = "a";
            }
        }
        int counter = tmpV.length();
        int seedLen = seedChars.length();
        for (int i = 0; i < counter; i++) {
            data[i] = (byte) (data[i] ^ seedChars.charAt(i % seedLen));
        }
        for (int i = 0; i < data.length; i = "".length() + 1) {}
        return new String(data);
    }

    public static int flag() {
        // The result depends only on TvFlags.value, since the mask is fixed.
        return TvFlags.value ^ 0x2D2;
    }
}
