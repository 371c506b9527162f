/*
 * Static helpers that turn stored data back into text, in the same shape as ShortStringDecoder but
 * with their own seed and flag mask. decodeShorts XORs each short of a slice with one key and
 * keeps the low 16 bits of the result as a char. decodeHexXor first turns hex pairs into a byte
 * array. It then works with a set of seed characters built at random on each call. hashOf forwards
 * to hashCode, and flag XORs a constant from another class with a fixed mask.
 */
package com.hierynomus.smbj.auth;

import androidx.leanback.widget.picker.PickerStrings;

import java.io.ByteArrayOutputStream;

/**
 * Decodes XOR-encoded strings stored in short arrays or in hex strings.
 */
public class ShortStringDecoderAlt {

    public static int seed = -829;

    /**
     * Reads the slice from offset to offset plus length minus one. An index outside the array
     * throws ArrayIndexOutOfBoundsException, and a length of 0 returns an empty string.
     */
    public static String decodeShorts(short[] encoded, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }

    public static String decodeHexXor(String hex) {
        String charset = "", seedChars = "";
        // The loop runs for indices 0 to 14, so charset is built from toHexString of each index.
        // Each seed character is the index XORed with a random digit.
        for (int ci = 0; ci < 15; ci++) {
            charset = charset + Integer.toHexString(ci);
            seedChars = seedChars + (ci ^ (int)(Math.random() * 10));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        // Consumes two characters per step, high nibble first. Input of odd length throws
        // StringIndexOutOfBoundsException at the final pair.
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
        return PickerStrings.value ^ 0xFFFFFD30;
    }
}
