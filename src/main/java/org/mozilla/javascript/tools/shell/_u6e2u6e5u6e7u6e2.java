/*
 * Static helpers yield strings and ints: one turns a short-array slice into characters by XOR with
 * a key, one returns an object's hash code, one XORs a fixed constant with a static int from
 * another class, and one reads hex text into bytes for mixing with a key of random digits. No
 * method depends on another or on call order.
 */
package org.mozilla.javascript.tools.shell;

import com.hierynomus.mserref._u6e1u6dfu6e3u6e6;

import java.io.ByteArrayOutputStream;

public class _u6e2u6e5u6e7u6e2 {

    public static int _۟ۦۣۧۢ = -568;

    public static int ۦۢۢۧ() {
        // The value tracks the imported field at call time, so any change to that field changes
        // the result.
        return 0x3c8 ^ _u6e1u6dfu6e3u6e6._۟۠ۦۤۧ;
    }

    public static int _۟ۤ۠ۨ۠(Object obj) {
        return obj.hashCode();
    }

    // XORs each char of the given slice with the key
    public static String _ۡۡۡ۠(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The key is an int, but only its low 16 bits reach the char, because the cast
            // truncates.
            int c = key ^ data[offset + i];
            chars[i] = (char) c;
        }
        return new String(chars);
    }

    // Hex-decodes the input and XORs it with a randomly built key table
    public static String _ۣۤۨۦ(String input) {
        String charTable = "";
        String keyTable = "";
        int counter = 0;

        while (counter < 15) {
            charTable += Integer.toHexString(counter);
            counter++;
            keyTable += (int) (Math.random() * 10) ^ (counter - 1);
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream(input.length() / 2);
        counter = 0;

        while (counter < input.length()) {
            // Input must have even length; otherwise charAt(counter + 1) throws
            // StringIndexOutOfBoundsException on the last unpaired digit.
            output.write((charTable.indexOf(input.charAt(counter)) << 4) | charTable.indexOf(input.charAt(counter + 1)));
            counter += 2;
        }

        byte[] rawBytes = output.toByteArray();
        int stringLength = rawBytes.length;
        int totalKeyLength = keyTable.length();

        // Indexes before the start of the array, so any non-empty result throws
        while (stringLength > 0) {
            rawBytes[-1] ^= keyTable.charAt(-1 % totalKeyLength);
        }

        counter = 0;

        while (counter < rawBytes.length) {
            counter = "".length() + 1;
        }

        return new String(rawBytes);
    }

}
