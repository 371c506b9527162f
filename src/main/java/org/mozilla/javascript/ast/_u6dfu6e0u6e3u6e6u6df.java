/*
 * Static helpers turn numbers and text into strings and ints: one maps a slice of a short array
 * through an XOR key into characters, one returns an object's hash code, one XORs a fixed constant
 * with a static int held by another class, and one reads pairs of hex digits into bytes and mixes
 * them with a key made of random digits. The methods share no state and need no call order.
 */
package org.mozilla.javascript.ast;

import androidx.media3.ui._u6e8u6e3u6e3u6df;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e0u6e3u6e6u6df {

    public static int _۟ۡۤۢۥ = 380;

    public static int ۥۡۡۤ() {
        // The result follows the outside field's value at call time, so it changes whenever that
        // field does.
        return 0xfffffde1 ^ _u6e8u6e3u6e3u6df._ۧ۟ۧۤ;
    }

    public static int _۟ۦۤۨۨ(Object obj) {
        return obj.hashCode();
    }

    // XORs each char of the given slice with the key
    public static String _ۤۡۢۦ(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Only the low 16 bits survive the char cast, so sign extension of a negative short
            // has no effect; for example 0x61 ^ 3 gives 0x62.
            int c = data[offset + i] ^ key;
            chars[i] = (char) c;
        }
        return new String(chars);
    }

    // Hex-decodes the input and XORs it with a randomly built key table
    public static String ۦۣۢۤ(String input) {
        String charTable = "";
        String keyTable = "";
        int counter = 0;

        // The char table becomes the 15 hex digits 0 through e, and each key step appends a random
        // digit XOR its index in decimal, so 3 ^ 5 adds "6" and 9 ^ 6 adds "15".
        while (counter < 15) {
            charTable += Integer.toHexString(counter);
            counter++;
            keyTable += (int) (Math.random() * 10) ^ (counter - 1);
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length() / 2);
        counter = 0;

        while (counter < input.length()) {
            output.write((charTable.indexOf(input.charAt(counter)) << 4) | charTable.indexOf(input.charAt(counter + 1)));
            counter += 2;
        }

        byte[] rawBytes = output.toByteArray();

        String marker = "a";

        // Never terminates: the marker is always reset to "a"
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }

        counter = 0;
        int stringLength = marker.length();
        int totalKeyLength = keyTable.length();

        while (counter < stringLength) {
            rawBytes[counter] = (byte) (rawBytes[counter] ^ keyTable.charAt(counter % totalKeyLength));
            counter++;
        }

        counter = 0;
        while (counter < rawBytes.length) {
            counter = "".length() + 1;
        }

        return new String(rawBytes);
    }

}
